/*
 * Declares a dispatcher that takes AppStatsEventLogger instances through addTrackerController. It
 * offers one method for each logger callback, with matching names and parameters. Unlike the
 * logger, it gives none of its methods a default body, so every event must be handled by an
 * implementation. The one difference in signature is the favorite event, which also carries a
 * status.
 */
package com.quanelor.interactor_old.tracker

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data_old.tracker.ClearMapSearchFilterPopupActionValue
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.data_old.tracker.PermissionActionValue
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent
import com.quanelor.data_old.tracker.StoreReviewActionValue

interface AppStatsEventLoggerDispatcher {

    /**
     * Accepts a logger of the type whose callbacks the remaining methods mirror by name.
     */
    fun addTrackerController(trackerController: AppStatsEventLogger)

    fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String)

    fun onListingDirection(listingEvent: ListingTrackerEvent)

    fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent)

    fun onPermissionAsked(
        permissionType: PermissionTypeTrackingEvent,
        actionValueKey: PermissionActionValue
    )

    fun onVirtualVisit(listingEvent: ListingTrackerEvent)

    fun onShowingRequest(listingEvent: ListingTrackerEvent)

    fun onOpenListingDetails(listingEvent: ListingTrackerEvent)

    fun onOpenListingSummary(listingEvent: ListingTrackerEvent)

    fun onOpenListingDetailsAfterDelay(listingEvent: ListingTrackerEvent)

    fun onSearchEvent(searchType: SearchTypeTrackerEvent)

    fun onListingsShared(listingEvents: List<ListingTrackerEvent>)

    fun onGetRequest(endpoint: String)

    fun onClearMapSearchFilterPopupAction(
        actionValueKey: ClearMapSearchFilterPopupActionValue
    )

    fun onListingPrinted(listingEvent: ListingTrackerEvent)

    fun onListingDetailsTabOpened(
        listingEvent: ListingTrackerEvent,
        tabKey: String,
    )

    fun onStoreReviewPopupAction(action: StoreReviewActionValue)

    /**
     * Adds a FavoriteStatusType that AppStatsEventLogger.onListingsAddedToFavorite does not take,
     * so that status cannot be handed to the logger callback unchanged.
     */
    fun onListingsAddedToFavorite(
        listingEvents: List<ListingTrackerEvent>,
        favoriteStatusType: FavoriteStatusType,
    )

    fun onListingToolbarEvent(optionBarEvent: ListingOptionBarTrackerEvent)
}
