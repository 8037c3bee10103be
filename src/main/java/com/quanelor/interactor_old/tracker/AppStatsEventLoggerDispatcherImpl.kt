/*
 * Forwards analytics events to every registered AppStatsEventLogger, but only while analytics
 * collection is enabled. Loggers are added through addTrackerController and kept in one list. Each
 * event method asks isAnalyticsCollectionEnabledInteractor on every call, so turning collection on
 * or off takes effect at the next event without re-registering anything. When collection is
 * enabled, the event goes unchanged to each logger in the order the loggers were added. Favorite
 * events also pass a status filter before they are sent out.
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
import com.quanelor.logger.interactor.datacollection.IsAnalyticsCollectionEnabledInteractor

class AppStatsEventLoggerDispatcherImpl(private val isAnalyticsCollectionEnabledInteractor: IsAnalyticsCollectionEnabledInteractor) :
    AppStatsEventLoggerDispatcher {

    /**
     * Loggers receive events in the order they were registered. Nothing here removes or
     * deduplicates entries, so a logger added twice receives every event twice.
     */
    private val _trackerControllerList = mutableListOf<AppStatsEventLogger>()
    /**
     * A read-only view of the same backing list, not a copy, so it also shows loggers added later.
     */
    val trackerControllerList: List<AppStatsEventLogger>
        get() = _trackerControllerList

    override fun addTrackerController(trackerController: AppStatsEventLogger) {
        _trackerControllerList.add(trackerController)
    }

    override fun onOpenListingSummary(listingEvent: ListingTrackerEvent) {
        // The enabled check runs once per event, before the loop, so a disabled state skips all
        // loggers together. With no loggers registered, the call does nothing either way.
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onOpenListingSummary(listingEvent) }
    }

    override fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onListingPhotoSwiped(listingEvent) }
    }

    override fun onOpenListingDetails(listingEvent: ListingTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onOpenListingDetails(listingEvent) }
    }

    override fun onOpenListingDetailsAfterDelay(listingEvent: ListingTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onOpenListingDetailsAfterDelay(listingEvent) }
    }

    override fun onListingDetailsTabOpened(listingEvent: ListingTrackerEvent, tabKey: String) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onListingDetailsTabOpened(listingEvent, tabKey) }
    }

    /**
     * The whole list goes to each logger in one call. Splitting it into single listings is left to
     * each logger, as ReColoradoAppStatsEventLoggerImpl does.
     */
    override fun onListingsShared(listingEvents: List<ListingTrackerEvent>) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onListingsShared(listingEvents) }
    }

    override fun onListingPrinted(listingEvent: ListingTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onListingPrinted(listingEvent) }
    }

    override fun onListingsAddedToFavorite(listingEvents: List<ListingTrackerEvent>, favoriteStatusType: FavoriteStatusType) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            // Two checks apply in order: collection must be enabled, then the status must pass
            // isFavoriteStatusLogged. The status itself is not passed on, so loggers cannot tell
            // FAVORITE from POSSIBILITY.
            if (isFavoriteStatusLogged(favoriteStatusType))
                _trackerControllerList.forEach { it.onListingsAddedToFavorite(listingEvents) }
    }

    /**
     * True only for FAVORITE or POSSIBILITY; any other FavoriteStatusType value stops the favorite
     * event here.
     */
    private fun isFavoriteStatusLogged(favoriteStatusType: FavoriteStatusType) =
        favoriteStatusType == FavoriteStatusType.FAVORITE || favoriteStatusType == FavoriteStatusType.POSSIBILITY

    override fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onListingLinkedToContact(listingEvents, contactId) }
    }

    override fun onPermissionAsked(permissionType: PermissionTypeTrackingEvent, actionValueKey: PermissionActionValue) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onPermissionAsked(permissionType, actionValueKey) }
    }

    override fun onClearMapSearchFilterPopupAction(actionValueKey: ClearMapSearchFilterPopupActionValue) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onClearMapSearchFilterPopupAction(actionValueKey) }
    }

    override fun onVirtualVisit(listingEvent: ListingTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onVirtualVisit(listingEvent) }
    }

    override fun onListingDirection(listingEvent: ListingTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onListingDirection(listingEvent) }
    }

    override fun onShowingRequest(listingEvent: ListingTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onShowingRequest(listingEvent) }
    }

    override fun onSearchEvent(searchType: SearchTypeTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onSearchEvent(searchType) }
    }

    override fun onListingToolbarEvent(optionBarEvent: ListingOptionBarTrackerEvent) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onListingToolbarEvent(optionBarEvent) }
    }

    override fun onGetRequest(endpoint: String) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onGetRequest(endpoint) }
    }

    override fun onStoreReviewPopupAction(action: StoreReviewActionValue) {
        if (isAnalyticsCollectionEnabledInteractor.execute())
            _trackerControllerList.forEach { it.onStoreReviewPopupAction(action) }
    }
}
