/*
 * Pairs a search mode with the sort filter used for it.
 */
package com.quanelor.data_old.sortfilter

import com.quanelor.data.searchresult.SearchMode

data class DefaultListingSortFilter(
    val searchMode: SearchMode,
    val sortFilter: ListingSortFilter
)
