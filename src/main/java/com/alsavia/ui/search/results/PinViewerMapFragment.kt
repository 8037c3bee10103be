/*
 * Shows one listing's position on the map by giving the inherited map a search result that holds
 * only that listing. onCreateView decodes the listing from the fragment arguments and builds a
 * one-item result set. It hands that set to searchResultViewModel before the base class builds the
 * view. The listener members it overrides return null, false or 0, or do nothing, so refine, save,
 * favorite, polygon, viewport and open-listing events have no effect here.
 */
package com.alsavia.ui.search.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.ui.search.results.map.MapFragment
import com.alsavia.ui.utils.UIUtil
import kotlinx.serialization.json.Json

/**
 * A mapFragment specialized for viewing a single pin.
 */
class PinViewerMapFragment : MapFragment(), MapFragment.OnFragmentEventListener {

    /**
     * Runs only when arguments are present; without them this fragment sets no results before the
     * base view is created.
     */
    override fun onCreateView(pInflater: LayoutInflater, pContainer: ViewGroup?, pSaved: Bundle?): View? {
        arguments?.let {
            // The LISTING argument holds a ListingDetail as a JSON string; if the argument is
            // missing, listing is null and the list below holds a single null entry.
            val listing = it.getString(ArgumentKey.LISTING.key)?.let { listingJson ->
                Json.decodeFromString<ListingDetail?>(listingJson)
            }

            // Search results hold only the single listing to show
            val listingSummaries: List<ListingSummary?> = listOf(listing?.summary)

            // The IDS criterion carries the same one-item list, so the criteria describe exactly
            // the listing in the results.
            val criteriaMap: MutableMap<String, Any?> = hashMapOf(GetListingsCommon.RequestKey.IDS.key to listingSummaries)
            val searchResults = UIUtil.getListingSearchResults(listingSummaries, 1, 1, 1, criteriaMap)

            // This is set before super.onCreateView, so the single-listing results already sit in
            // the view model when the base map view is created.
            searchResultViewModel.setSearchResults(searchResults)
        }

        return super.onCreateView(pInflater, pContainer, pSaved)
    }

    /**
     * The mode is fixed to LISTING_LOCATION, whatever the arguments hold.
     */
    override val viewMode: SearchMode
        get() = SearchMode.LISTING_LOCATION

    override val listingId: Nothing? = null
    override val isRefinedSearchResultMenuEnable: Boolean = false
    override fun onRefineClicked() {}
    override fun onScrollSearchResults() {}
    override fun onRefreshBadges() {}
    override val isSearching: Boolean = false
    override val currentFiltersCount: Int = 0
    override fun addListingsToFavorites(pListings: List<ListingSummary>?, statusType: FavoriteStatusType?) {}
    override val contactId: Nothing? = null
    override val favoriteStatusType: Nothing? = null
    override fun mustRecenterToSeeAllMarkersOnMap(): Boolean = false
    override fun updateViewPort(pViewPort: String?, pFireSearch: Boolean) {}
    override fun onMarkAllAsReadClicked() {}
    override fun openListingView(listing: ListingSummary?, openState: ListingOpenStartState?) {}
    override val sortFilter: Nothing? = null
    override fun setCanSaveSearch(pCanSaveSearch: Boolean) {}
    override fun setSortFilter(pSortFilter: ListingSortFilter?, refreshSearchResults: Boolean) {}
    override fun deleteSelectedListings(pListings: List<ListingSummary>?) {}
    override fun getPolygonCriteria(): Nothing? = null
    override fun clearPolygon(viewPort: String?, mustFireSearch: Boolean) {}
    override fun clearPlaceSelection() {}
    override fun getPlaceSelection(): Nothing? = null
    override fun notifyAreaTooLarge() {}
    override fun updatePolygon(viewPort: String?, polygone: String?) {}
    override fun getLastSearchCriteriaViewport(): Nothing? = null
    override fun isLastSearchCriteriaExist(): Boolean = false
    override fun getInitialCriteriaViewport(): Nothing? = null
    override fun setInitialViewportInSearchCriteria(viewPort: String?) {}
    override fun openMultiListingView(listingIds: List<String>) {}
    override fun setCurrentView(searchResultsBaseFragment: SearchResultsBaseFragment?) {}
    override fun onMarkAsRead(listings: List<ListingSummary?>?) {}
    override fun clearLastMapSearchCriteria() {}
    override fun saveLastSearchCriteria() {}
    override fun saveSearch() {}
    override fun canSaveSearch(): Boolean = false
}
