/*
 * Stores a new default sort filter under its search mode. A filter saved for SAVED_SEARCH is also
 * stored for MATRIX_SEARCH, so the two modes start out sharing it.
 */
package com.quanelor.interactor_old.sortfilter.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.DefaultListingSortFilter
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor_old.sortfilter.UpdateDefaultListingSortFilterInteractor

class UpdateDefaultListingSortFilterInteractorImpl(
    private val listingSortFilterLocalDataSource: ListingSortFilterLocalDataSource,
) : UpdateDefaultListingSortFilterInteractor {

    override fun execute(defaultListingSortFilter: DefaultListingSortFilter) {
        listingSortFilterLocalDataSource.update(
            defaultListingSortFilter.searchMode,
            defaultListingSortFilter.sortFilter
        )
        // The copy runs only for SAVED_SEARCH and after the primary update; storing under
        // MATRIX_SEARCH never writes back to SAVED_SEARCH.
        if (defaultListingSortFilter.searchMode == SearchMode.SAVED_SEARCH) {
            listingSortFilterLocalDataSource.update(SearchMode.MATRIX_SEARCH, defaultListingSortFilter.sortFilter)
        }
    }
}
