/*
 * Returns the last Advanced search criteria exactly as the injected local data source's get gives
 * it, with no defaulting or filtering here.
 */
package com.quanelor.interactor_old.search.lastsearch.criteria.impl

import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.criteria.GetLastAdvancedSearchCriteriaInteractor

/**
 * Implementation of [GetLastAdvancedSearchCriteriaInteractor].
 */
class GetLastAdvancedSearchCriteriaInteractorImpl(
    private val lastAdvancedSearchCriteriaLocalDataSource: LastAdvancedSearchCriteriaLocalDataSource
) : GetLastAdvancedSearchCriteriaInteractor {

    override fun execute(): Map<String, Any>? {
        // A null result is passed through, so callers must handle null themselves.
        return lastAdvancedSearchCriteriaLocalDataSource.get()
    }
}
