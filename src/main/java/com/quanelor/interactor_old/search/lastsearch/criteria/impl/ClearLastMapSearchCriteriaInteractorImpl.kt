/*
 * Clears the last Map search criteria by forwarding to the injected local data source, the only
 * state this class touches.
 */
package com.quanelor.interactor_old.search.lastsearch.criteria.impl

import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastMapSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastMapSearchCriteriaInteractor

/**
 * Implementation of [ClearLastMapSearchCriteriaInteractor].
 */
class ClearLastMapSearchCriteriaInteractorImpl(
    private val lastMapSearchCriteriaLocalDataSource: LastMapSearchCriteriaLocalDataSource
) : ClearLastMapSearchCriteriaInteractor {

    override fun execute() {
        // Errors thrown by clear reach the caller unhandled.
        lastMapSearchCriteriaLocalDataSource.clear()
    }
}
