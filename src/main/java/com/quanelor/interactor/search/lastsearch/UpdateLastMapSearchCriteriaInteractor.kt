/*
 * Takes a non-null criteria map to record as the last map search.
 */
package com.quanelor.interactor.search.lastsearch

interface UpdateLastMapSearchCriteriaInteractor {

    fun execute(searchCriteria: Map<String, Any>)
}
