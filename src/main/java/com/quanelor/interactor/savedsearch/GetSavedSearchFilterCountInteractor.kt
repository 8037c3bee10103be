/*
 * Returns a count for the given search criterias as an Int.
 */
package com.quanelor.interactor.savedsearch

import com.quanelor.data.savedsearch.SearchCriterias

interface GetSavedSearchFilterCountInteractor {
    fun execute(searchCriterias: SearchCriterias) : Int
}
