/*
 * Saves a sort filter for a search mode by forwarding both to the local data source, the same data
 * source type GetListingSortFilterInteractorImpl reads with get(searchMode).
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor.sortfilter.UpdateListingSortFilterInteractor

class UpdateListingSortFilterInteractorImpl(
    private val pDataSourceListing: ListingSortFilterLocalDataSource
) : UpdateListingSortFilterInteractor {

    override fun execute(searchMode: SearchMode, sortFilter: ListingSortFilter) {
        pDataSourceListing.update(searchMode, sortFilter)
    }
}
