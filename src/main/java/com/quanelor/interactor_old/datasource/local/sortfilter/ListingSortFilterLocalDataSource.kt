/*
 * Local store holding one sort filter per search mode; update writes the filter for a mode, and
 * get may return null for a mode.
 */
package com.quanelor.interactor_old.datasource.local.sortfilter

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter

interface ListingSortFilterLocalDataSource {

    /**
     * Keyed by search mode.
     */
    fun get(searchMode: SearchMode): ListingSortFilter?

    fun update(searchMode: SearchMode, listingSortFilter: ListingSortFilter)

    fun clean()
}
