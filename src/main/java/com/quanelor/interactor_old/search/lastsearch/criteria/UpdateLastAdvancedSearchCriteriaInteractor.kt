package com.quanelor.interactor_old.search.lastsearch.criteria

/**
 * Interactor updating the last Advanced search criteria.
 */
interface UpdateLastAdvancedSearchCriteriaInteractor {

    /**
     * Update the last Advanced search criteria with the given params.
     *
     * @param searchCriteria New search criteria to be stored as the last searched.
     */
    fun execute(searchCriteria: Map<String, Any>)
}
