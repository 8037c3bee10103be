/*
 * Takes a non-null criteria map to record as the last advanced search.
 */
package com.quanelor.interactor.search.lastsearch

interface UpdateLastAdvancedSearchCriteriaInteractor {

    fun execute(searchCriteria: Map<String, Any>)
}
