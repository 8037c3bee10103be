/*
 * Reads the last Map search criteria from the injected local data source and returns it unchanged.
 */
package com.quanelor.interactor_old.search.lastsearch.criteria.impl

import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastMapSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.criteria.GetLastMapSearchCriteriaInteractor

/**
 * Implementation of [GetLastMapSearchCriteriaInteractor].
 */
class GetLastMapSearchCriteriaInteractorImpl(
    private val lastMapSearchCriteriaLocalDataSource: LastMapSearchCriteriaLocalDataSource
) : GetLastMapSearchCriteriaInteractor {

    override fun execute(): Map<String, Any>? {
        // Null from get is returned as is; this class supplies no fallback.
        return lastMapSearchCriteriaLocalDataSource.get()
    }
}
