package com.quanelor.interactor_old.search.lastsearch.criteria

/**
 * Interactor clearing the last Advanced search criteria.
 */
interface ClearLastAdvancedSearchCriteriaInteractor {

    /**
     * Clear the last Advanced search criteria.
     */
    fun execute()
}
