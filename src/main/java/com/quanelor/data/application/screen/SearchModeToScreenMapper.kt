/*
 * Maps a search mode to the result screen that shows it. The given searchResultMode is passed
 * unchanged into every screen built here, so the returned screen always carries the display mode
 * the caller supplied.
 */
package com.quanelor.data.application.screen

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.searchresult.SearchResultMode

class SearchModeToScreenMapper {
    /**
     * Returns null rather than throwing when the search mode has no result screen, so every caller
     * must handle the null case.
     */
    fun toScreen(searchMode: SearchMode, searchResultMode: SearchResultMode): Screen.ListingResultScreen? {
        return when (searchMode) {
            SearchMode.MAP -> Screen.MapSearchResult(searchResultMode)
            SearchMode.ADVANCED -> Screen.AdvancedSearchResult(searchResultMode)
            SearchMode.FAVORITES -> Screen.MyFavoriteResult(searchResultMode)
            SearchMode.MY_LISTINGS -> Screen.MyListings(searchResultMode)
            SearchMode.MLS -> Screen.MlsSearchResult(searchResultMode)
            SearchMode.SAVED_SEARCH -> Screen.SavedSearchResult(searchResultMode)
            SearchMode.MATRIX_SEARCH -> Screen.MatrixSearchResult(searchResultMode)
            SearchMode.COMPARABLES -> Screen.ComparableResult(searchResultMode)
            SearchMode.AGENT_LISTINGS -> Screen.AgentListings(searchResultMode)
            SearchMode.INSTAVIEW -> Screen.InstaviewResult(searchResultMode)
            else -> {
                // Any SearchMode value not matched above ends up here and yields no screen.
                null
            }
        }
    }
}
