/*
 * Defines the analytics callbacks for listing views, shares, favorites, permissions, searches,
 * popups and toolbar actions. Most callbacks have empty default bodies, so an implementer
 * overrides only the events it reports. The dispatcher interface registers loggers of this type.
 */
package com.quanelor.interactor_old.tracker

import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data_old.tracker.ClearMapSearchFilterPopupActionValue
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.data_old.tracker.PermissionActionValue
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent
import com.quanelor.data_old.tracker.StoreReviewActionValue

interface AppStatsEventLogger {

    fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String) {}

    fun onListingDirection(listingEvent: ListingTrackerEvent) {}

    /**
     * Has no default body, like onOpenListingDetails, onOpenListingDetailsAfterDelay,
     * onListingsShared and onListingsAddedToFavorite. Every implementer must provide these five.
     */
    fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent)

    fun onPermissionAsked(
        permissionType: PermissionTypeTrackingEvent,
        actionValueKey: PermissionActionValue
    ) {}

    fun onVirtualVisit(listingEvent: ListingTrackerEvent) {}

    fun onShowingRequest(listingEvent: ListingTrackerEvent) {}

    fun onOpenListingDetails(listingEvent: ListingTrackerEvent)

    fun onOpenListingSummary(listingEvent: ListingTrackerEvent) {}

    fun onOpenListingDetailsAfterDelay(listingEvent: ListingTrackerEvent)

    fun onSearchEvent(searchType: SearchTypeTrackerEvent) {}

    fun onListingsShared(listingEvents: List<ListingTrackerEvent>)

    fun onGetRequest(endpoint: String) {}

    fun onClearMapSearchFilterPopupAction(
        actionValueKey: ClearMapSearchFilterPopupActionValue
    ) {}

    fun onListingPrinted(listingEvent: ListingTrackerEvent) {}

    fun onListingDetailsTabOpened(
        listingEvent: ListingTrackerEvent,
        tabKey: String,
    ) {}

    fun onStoreReviewPopupAction(action: StoreReviewActionValue) {}

    /**
     * Takes no favorite status, unlike the dispatcher's method of the same name.
     */
    fun onListingsAddedToFavorite(listingEvents: List<ListingTrackerEvent>)

    fun onListingToolbarEvent(optionBarEvent: ListingOptionBarTrackerEvent) {}
}
