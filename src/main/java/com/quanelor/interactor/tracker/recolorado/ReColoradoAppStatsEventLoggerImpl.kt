/*
 * Forwards listing interactions from the app-stats logging interface to a remote data source,
 * tagging each listing with a ReColorado event type. Callbacks for one listing make one log call.
 * Callbacks for a list make one call per listing, in list order, so an empty list makes none.
 */
package com.quanelor.interactor.tracker.recolorado

import com.quanelor.data_old.tracker.ClearMapSearchFilterPopupActionValue
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data_old.tracker.PermissionActionValue
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent
import com.quanelor.data_old.tracker.StoreReviewActionValue
import com.quanelor.data.tracker.recolorado.ReColoradoTrackerEvent
import com.quanelor.datasource.remote.tracker.ReColoradoEventLoggerRemoteDataSource
import com.quanelor.interactor.tracker.AppStatsEventLogger

class ReColoradoAppStatsEventLoggerImpl(
    private val eventLogger: ReColoradoEventLoggerRemoteDataSource
) : AppStatsEventLogger {

    /**
     * Photo swipes send no event at all.
     */
    override fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent) {
        // no-op
    }

    override fun onListingDetailsBinded(listingEvent: ListingTrackerEvent) {
        // Each time the details screen binds, one VIEWS event is logged.
        eventLogger.log(listingEvent, ReColoradoTrackerEvent.VIEWS)
    }

    override fun onListingsShared(listingEvents: List<ListingTrackerEvent>) {
        // Each listing is logged separately, so sharing three listings makes three SHARE calls.
        listingEvents.forEach { listingEvent ->
            eventLogger.log(listingEvent, ReColoradoTrackerEvent.SHARE)
        }
    }

    override fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String) {
        // Linking listings to a contact is reported under the same SHARE type as sharing.
        listingEvents.forEach { eventLogger.log(it, ReColoradoTrackerEvent.SHARE) }
    }

    override fun onListingsAddedToFavorite(listingEvents: List<ListingTrackerEvent>) {
        listingEvents.forEach { eventLogger.log(it, ReColoradoTrackerEvent.FAVORITES) }
    }

    override fun onVirtualVisit(listingEvent: ListingTrackerEvent) {
        eventLogger.log(listingEvent, ReColoradoTrackerEvent.VIEW_TOUR)
    }

    override fun onListingDirection(listingEvent: ListingTrackerEvent) {
        eventLogger.log(listingEvent, ReColoradoTrackerEvent.DIRECTIONS)
    }

    override fun onShowingRequest(listingEvent: ListingTrackerEvent) {
        eventLogger.log(listingEvent, ReColoradoTrackerEvent.SHOWING)
    }
}
