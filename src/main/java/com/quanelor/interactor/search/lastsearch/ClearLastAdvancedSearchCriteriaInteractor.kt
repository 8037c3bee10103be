/*
 * Contract to clear the last advanced-search criteria; it returns nothing.
 */
package com.quanelor.interactor.search.lastsearch

interface ClearLastAdvancedSearchCriteriaInteractor {

    fun execute()
}
