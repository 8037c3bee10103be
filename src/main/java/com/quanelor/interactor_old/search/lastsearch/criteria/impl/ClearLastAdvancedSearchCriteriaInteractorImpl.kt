/*
 * Clears the last Advanced search criteria by handing the call straight to the injected local data
 * source; nothing is checked or caught here.
 */
package com.quanelor.interactor_old.search.lastsearch.criteria.impl

import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastAdvancedSearchCriteriaInteractor

/**
 * Implementation of [ClearLastAdvancedSearchCriteriaInteractor].
 */
class ClearLastAdvancedSearchCriteriaInteractorImpl(
    private val lastAdvancedSearchCriteriaLocalDataSource: LastAdvancedSearchCriteriaLocalDataSource
) : ClearLastAdvancedSearchCriteriaInteractor {

    override fun execute() {
        // Any exception from the data source reaches the caller.
        lastAdvancedSearchCriteriaLocalDataSource.clear()
    }
}
