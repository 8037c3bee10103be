/*
 * Maps each search-results tab to the same-named SearchResultMode; the exhaustive when stops a new
 * tab compiling until it is mapped.
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.searchresult.SearchResultMode
import com.alsavia.ui.search.results.SearchResultsTabInfo

fun SearchResultsTabInfo.toSearchResultMode(): SearchResultMode {
    return when (this) {
        SearchResultsTabInfo.LIST -> SearchResultMode.LIST
        SearchResultsTabInfo.MAP -> SearchResultMode.MAP
        SearchResultsTabInfo.STATS -> SearchResultMode.STATS
    }
}
