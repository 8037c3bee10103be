package com.quanelor.interactor_old.search.lastsearch.criteria

/**
 * Interactor obtaining the last map search criteria.
 */
interface GetLastMapSearchCriteriaInteractor {

    /**
     * Get the last Map search criteria.
     */
    fun execute(): Map<String, Any>?
}
