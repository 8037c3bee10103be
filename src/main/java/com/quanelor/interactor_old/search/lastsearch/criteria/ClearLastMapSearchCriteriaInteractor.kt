package com.quanelor.interactor_old.search.lastsearch.criteria

/**
 * Interactor clearing the last Map search criteria.
 */
interface ClearLastMapSearchCriteriaInteractor {

    /**
     * Clear the last Map search criteria.
     */
    fun execute()
}
