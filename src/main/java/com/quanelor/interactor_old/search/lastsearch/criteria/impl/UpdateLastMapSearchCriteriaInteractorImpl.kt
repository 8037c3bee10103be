/*
 * Saves new Map search criteria as the last ones by handing the map to the injected local data
 * source's update.
 */
package com.quanelor.interactor_old.search.lastsearch.criteria.impl

import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastMapSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.criteria.UpdateLastMapSearchCriteriaInteractor

/**
 * Implementation of [UpdateLastMapSearchCriteriaInteractor].
 */
class UpdateLastMapSearchCriteriaInteractorImpl(
    private val lastMapSearchCriteriaLocalDataSource: LastMapSearchCriteriaLocalDataSource
) : UpdateLastMapSearchCriteriaInteractor {

    override fun execute(searchCriteria: Map<String, Any>) {
        // No copy, validation or empty check happens here; the map goes on as given.
        lastMapSearchCriteriaLocalDataSource.update(searchCriteria)
    }
}
