/*
 * Declares a local store holding one ListingSortFilter per SearchMode: nullable lookup, a write
 * for a mode, and clean.
 */
package com.quanelor.datasource.local.sortfilter

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter

interface ListingSortFilterLocalDataSource {
    fun get(searchMode: SearchMode): ListingSortFilter?

    fun update(searchMode: SearchMode, listingSortFilter: ListingSortFilter)

    fun clean()
}
