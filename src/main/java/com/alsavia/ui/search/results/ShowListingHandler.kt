/*
 * Declares the calls that show one listing from a search result list, hide or expand it, lock or
 * unlock the bottom sheet, and process a down event.
 */
package com.alsavia.ui.search.results

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode

interface ShowListingHandler {
	fun showListing(
		searchMode: SearchMode,
		listing: ListingSummary,
		listings: List<ListingSummary>,
		favoriteStatusType: FavoriteStatusType,
		contactId: String?,
		openStartState: ListingOpenStartState
	)

	fun hideListing()

	fun expandListing()

	fun unlockBottomSheet()

	fun lockBottomSheet()

	fun processDownEvent()
}
