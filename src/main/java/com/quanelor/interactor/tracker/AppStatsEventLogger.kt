/*
 * Contract of listing tracking callbacks. Single-listing events take one event, while sharing,
 * favoriting and contact linking take a list. Contact linking also takes a contact id.
 */
package com.quanelor.interactor.tracker

import com.quanelor.data.tracker.ListingTrackerEvent

interface AppStatsEventLogger {

    fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent)

    fun onListingDetailsBinded(listingEvent: ListingTrackerEvent)

    fun onListingsShared(listingEvents: List<ListingTrackerEvent>)

    fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String)

    fun onListingsAddedToFavorite(listingEvents: List<ListingTrackerEvent>)

    fun onVirtualVisit(listingEvent: ListingTrackerEvent)

    fun onListingDirection(listingEvent: ListingTrackerEvent)

    fun onShowingRequest(listingEvent: ListingTrackerEvent)
}
