/*
 * Contract to clear the last map-search criteria; it returns nothing.
 */
package com.quanelor.interactor.search.lastsearch

interface ClearLastMapSearchCriteriaInteractor {

    fun execute()
}
