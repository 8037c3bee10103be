/*
 * Turns selected listing events into remote log calls, each tagged with a ReColoradoTrackerKey.
 * Each handled callback maps to one key and passes each listing to logEvent. logEvent starts a
 * separate coroutine, so the caller returns before the remote call finishes.
 */
package com.quanelor.interactor_old.tracker.recolorado

import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.ReColoradoTrackerKey
import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerRemoteDataSource
import com.quanelor.interactor_old.tracker.AppStatsEventLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReColoradoAppStatsEventLoggerImpl constructor(private val eventLogger: ReColoradoEventLoggerRemoteDataSource) :
    AppStatsEventLogger {
    /**
     * Opening details after a delay and swiping photos send no remote log.
     */
    override fun onOpenListingDetailsAfterDelay(listingEvent: ListingTrackerEvent) {
        // NO OP
    }

    override fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent) {
        // NO OP
    }

    override fun onOpenListingDetails(listingEvent: ListingTrackerEvent) {
        logEvent(listingEvent, ReColoradoTrackerKey.VIEWS)
    }

    override fun onListingsShared(listingEvents: List<ListingTrackerEvent>) {
        // There is one log call per listing, so sharing three listings sends three SHARE events,
        // and an empty list sends none.
        listingEvents.forEach {
            logEvent(it, ReColoradoTrackerKey.SHARE)
        }
    }

    /**
     * Uses the same SHARE key as sharing, and only the listing is sent, not contactId.
     */
    override fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String) {
        listingEvents.forEach {
            logEvent(it, ReColoradoTrackerKey.SHARE)
        }
    }

    override fun onListingsAddedToFavorite(listingEvents: List<ListingTrackerEvent>) {
        listingEvents.forEach {
            logEvent(it, ReColoradoTrackerKey.FAVORITES)
        }
    }

    override fun onVirtualVisit(listingEvent: ListingTrackerEvent) {
        logEvent(listingEvent, ReColoradoTrackerKey.VIEW_TOUR)
    }

    override fun onListingDirection(listingEvent: ListingTrackerEvent) {
        logEvent(listingEvent, ReColoradoTrackerKey.DIRECTIONS)
    }

    override fun onShowingRequest(listingEvent: ListingTrackerEvent) {
        logEvent(listingEvent, ReColoradoTrackerKey.SHOWING)
    }

    /**
     * A new scope on Dispatchers.Default is created per call and no job is kept. The result or any
     * failure of eventLogger.log never reaches the caller, and several launches may finish in any
     * order.
     */
    private fun logEvent(listingEvent: ListingTrackerEvent, trackerKey: ReColoradoTrackerKey) {
        CoroutineScope(Dispatchers.Default).launch {
            eventLogger.log(listingEvent, trackerKey)
        }
    }
}
