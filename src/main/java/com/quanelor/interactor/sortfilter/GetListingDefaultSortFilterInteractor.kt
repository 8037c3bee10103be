/*
 * Declares how a default listing sort filter is chosen for a given search mode.
 */
package com.quanelor.interactor.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

interface GetListingDefaultSortFilterInteractor {
    fun execute(searchMode: SearchMode): ListingSortFilter
}
