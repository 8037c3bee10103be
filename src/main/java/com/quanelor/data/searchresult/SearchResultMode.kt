/*
 * Enumerates three result modes: LIST, MAP and STATS.
 */
package com.quanelor.data.searchresult

enum class SearchResultMode {
    LIST,
    MAP,
    STATS
}
