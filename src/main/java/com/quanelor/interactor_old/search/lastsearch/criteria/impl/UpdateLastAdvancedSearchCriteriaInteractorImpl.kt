/*
 * Stores new Advanced search criteria as the last ones by forwarding the map to the injected local
 * data source's update.
 */
package com.quanelor.interactor_old.search.lastsearch.criteria.impl

import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.criteria.UpdateLastAdvancedSearchCriteriaInteractor

/**
 * Implementation of [UpdateLastAdvancedSearchCriteriaInteractor].
 */
class UpdateLastAdvancedSearchCriteriaInteractorImpl(
    private val lastAdvancedSearchCriteriaLocalDataSource: LastAdvancedSearchCriteriaLocalDataSource
) : UpdateLastAdvancedSearchCriteriaInteractor {

    override fun execute(searchCriteria: Map<String, Any>) {
        // The map is not copied or validated here, and an empty map is forwarded like any other.
        lastAdvancedSearchCriteriaLocalDataSource.update(searchCriteria)
    }
}
