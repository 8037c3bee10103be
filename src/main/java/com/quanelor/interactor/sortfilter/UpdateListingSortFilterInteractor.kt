/*
 * Declares the contract for persisting a listing sort filter separately per search mode.
 */
package com.quanelor.interactor.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

interface UpdateListingSortFilterInteractor {
    // Save the listing sortFilter
    fun execute(searchMode: SearchMode, sortFilter: ListingSortFilter)
}
