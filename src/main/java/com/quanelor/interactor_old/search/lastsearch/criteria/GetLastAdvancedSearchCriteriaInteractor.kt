package com.quanelor.interactor_old.search.lastsearch.criteria

/**
 * Interactor obtaining the last Advanced search criteria.
 */
interface GetLastAdvancedSearchCriteriaInteractor {

    /**
     * Get the last Advanced search criteria.
     */
    fun execute(): Map<String, Any>?
}
