/*
 * Contract that builds a listing sort filter from the search mode and a location permission flag.
 */
package com.quanelor.interactor.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

interface GetListingSortFilterInteractor {
    fun execute(searchMode: SearchMode, asLocationPermission: Boolean): ListingSortFilter
}
