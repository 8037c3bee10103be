/*
 * Forwards app usage events to Firebase Analytics, each with a small Bundle of parameters. Every
 * send first checks IsApplicationActiveInteractor, resolved from Koin at call time, and drops the
 * event when the app is not active. A per-listing record of sent keys is reset whenever a listing
 * event carries a new mlsNumber. Photo swipes, summary opens and detail opens consult that record,
 * so each logs at most once while the same listing stays current. Summary and detail opens both
 * log under the LISTING_DETAILS key and are told apart by a "type" value of half or full. The
 * remaining events log on every call.
 */
package com.alsavia.firebase.tracker

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.TrackerKey
import com.quanelor.data_old.tracker.ClearMapSearchFilterPopupActionValue
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.data_old.tracker.PermissionActionValue
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent
import com.quanelor.data_old.tracker.StoreReviewActionValue
import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.interactor_old.tracker.AppStatsEventLogger
import org.koin.java.KoinJavaComponent

class FirebaseAppStatsEventLogger(context: Context) : AppStatsEventLogger {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * mlsNumber of the most recent listing event; a change in this value resets
     * firebaseTrackerSent.
     */
    private var lastTrackerSentMlsNumber: String = ""
    /**
     * Key strings recorded since the last reset. Because this is a list, repeated sends append the
     * same key again.
     */
    private val firebaseTrackerSent: MutableList<String> = mutableListOf()

    /**
     * These three overrides only call the AppStatsEventLogger defaults and add nothing here.
     */
    override fun onListingDirection(event: ListingTrackerEvent) {
        super.onListingDirection(event)
    }

    override fun onShowingRequest(event: ListingTrackerEvent) {
        super.onShowingRequest(event)
    }

    override fun onVirtualVisit(event: ListingTrackerEvent) {
        super.onVirtualVisit(event)
    }

    private fun isTrackerAlreadySent(trackerKey: TrackerKey): Boolean =
        firebaseTrackerSent.contains(trackerKey.key)

    private fun addTrackerToAlreadySent(trackerKey: TrackerKey): Boolean =
        firebaseTrackerSent.add(trackerKey.key)

    /**
     * Example: events for listings A, A, B clear the record on the first A, keep it on the second
     * A and clear it again on B.
     */
    private fun initMlsNumberForTrackerAlreadySent(mlsNumber: String) {
        if (lastTrackerSentMlsNumber != mlsNumber) {
            firebaseTrackerSent.clear()
        }
        lastTrackerSentMlsNumber = mlsNumber
    }

    override fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent) {
        initMlsNumberForTrackerAlreadySent(listingEvent.mlsNumber)
        // The key is recorded only if the send goes through, so a swipe made while the app is
        // inactive lets the next swipe try again.
        if (!isTrackerAlreadySent(TrackerKey.LISTING_PHOTO)) {
            sendTrackerToFirebase(TrackerKey.LISTING_PHOTO, Bundle())
        }
    }

    override fun onOpenListingSummary(listingEvent: ListingTrackerEvent) {
        initMlsNumberForTrackerAlreadySent(listingEvent.mlsNumber)

        // The LISTING_SUMMARY key is checked and recorded for deduplication, but the event is
        // logged under LISTING_DETAILS with type "half". A summary open and a detail open can
        // therefore each log once per listing.
        if (!isTrackerAlreadySent(TrackerKey.LISTING_SUMMARY)
            && KoinJavaComponent.inject<IsApplicationActiveInteractor>(IsApplicationActiveInteractor::class.java).value.execute()
        ) {

            // The key is recorded here rather than in sendTrackerToFirebase, because the event
            // name differs from the deduplication key.
            addTrackerToAlreadySent(TrackerKey.LISTING_SUMMARY)
            val bundleLog = Bundle()
            bundleLog.putString(BUNDLE_LISTING_OPEN_TYPE, BUNDLE_LISTING_OPEN_HALF)
            firebaseAnalytics.logEvent(TrackerKey.LISTING_DETAILS.key, bundleLog)
        }
    }

    override fun onOpenListingDetails(listingEvent: ListingTrackerEvent) {
        initMlsNumberForTrackerAlreadySent(listingEvent.mlsNumber)

        if (!isTrackerAlreadySent(TrackerKey.LISTING_DETAILS)
            && KoinJavaComponent.inject<IsApplicationActiveInteractor>(IsApplicationActiveInteractor::class.java).value.execute()
        ) {
            addTrackerToAlreadySent(TrackerKey.LISTING_DETAILS)
            val bundleLog = Bundle()
            bundleLog.putString(BUNDLE_LISTING_OPEN_TYPE, BUNDLE_LISTING_OPEN_FULL)
            firebaseAnalytics.logEvent(TrackerKey.LISTING_DETAILS.key, bundleLog)
        }
    }

    /**
     * Nothing is logged for the delayed detail open.
     */
    override fun onOpenListingDetailsAfterDelay(listingEvent: ListingTrackerEvent) {
        /* no op */
    }

    /**
     * This event has no mlsNumber reset and no deduplication, so every tab opening is logged.
     */
    override fun onListingDetailsTabOpened(
        listingEvent: ListingTrackerEvent,
        tabKey: String
    ) {
        val bundleLog = Bundle()
        bundleLog.putString(
            BUNDLE_TAB_TYPE_KEY,
            tabKey
        )
        sendTrackerToFirebase(TrackerKey.LISTING_DETAILS_TAB, bundleLog)
    }

    override fun onListingsShared(listingEvents: List<ListingTrackerEvent>) {
        // One identical event per listing is sent, so sharing three listings logs LISTING_SHARE
        // three times.
        listingEvents.forEach { _ -> sendTrackerToFirebase(TrackerKey.LISTING_SHARE, Bundle()) }
    }

    override fun onListingPrinted(listingEvent: ListingTrackerEvent) {
        sendTrackerToFirebase(TrackerKey.LISTING_PRINT, Bundle())
    }

    override fun onListingsAddedToFavorite(listingEvents: List<ListingTrackerEvent>) {
        listingEvents.forEach { _ ->
            sendTrackerToFirebase(
                TrackerKey.LISTING_ADD_FAVORITE,
                Bundle()
            )
        }
    }

    override fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String) {
        // A single event is logged however many listings are linked, and contactId is not sent.
        sendTrackerToFirebase(TrackerKey.LISTING_LINK_TO_CONTACT, Bundle())
    }

    override fun onPermissionAsked(permissionType: PermissionTypeTrackingEvent, actionValueKey: PermissionActionValue) {
        val bundleLog = Bundle()
        bundleLog.putString(BUNDLE_PERMISSION_NAME_KEY, permissionType.key)
        bundleLog.putString(BUNDLE_PERMISSION_IS_GRANTED_KEY, actionValueKey.valueKey)
        sendTrackerToFirebase(TrackerKey.SYSTEM_PERMISSION, bundleLog)
    }

    override fun onClearMapSearchFilterPopupAction(actionValueKey: ClearMapSearchFilterPopupActionValue) {
        val bundleLog = Bundle()
        bundleLog.putString(BUNDLE_ACTION_KEY, actionValueKey.valueKey)
        sendTrackerToFirebase(TrackerKey.CLEAR_MAP_SEARCH_FILTER_POPUP, bundleLog)
    }

    /**
     * This is the shared gate for most events. Each key sent here is recorded, but only
     * LISTING_PHOTO is later checked against the record.
     */
    private fun sendTrackerToFirebase(trackerKey: TrackerKey, bundleLog: Bundle) {
        if (KoinJavaComponent.inject<IsApplicationActiveInteractor>(IsApplicationActiveInteractor::class.java).value.execute()) {
            addTrackerToAlreadySent(trackerKey)
            firebaseAnalytics.logEvent(trackerKey.key, bundleLog)
        }
    }

    override fun onSearchEvent(searchType: SearchTypeTrackerEvent) {
        val bundleLog = Bundle()
        // The parameter name reuses the event key itself, holding the search type's key.
        bundleLog.putString(TrackerKey.SEARCH_TYPE.key, searchType.key)
        sendTrackerToFirebase(TrackerKey.SEARCH_TYPE, bundleLog)
    }

    override fun onListingToolbarEvent(optionBarEvent: ListingOptionBarTrackerEvent) {
        val bundleLog = Bundle()
        bundleLog.putString(TrackerKey.LISTING_TOOLBAR_TYPE.key, optionBarEvent.key)
        sendTrackerToFirebase(TrackerKey.LISTING_TOOLBAR_TYPE, bundleLog)
    }

    override fun onGetRequest(endpoint: String) {
        val bundleLog = Bundle()
        bundleLog.putString(BUNDLE_ENDPOINT_KEY, endpoint)
        // Logs one event for every GET request reported, with the endpoint string as its
        // parameter.
        sendTrackerToFirebase(TrackerKey.WEB_SERVICE_CALLS, bundleLog)
    }

    override fun onStoreReviewPopupAction(action: StoreReviewActionValue) {
        val bundleLog = Bundle()
        bundleLog.putString(BUNDLE_ACTION_KEY, action.key)
        sendTrackerToFirebase(TrackerKey.STORE_REVIEW_FLOW, bundleLog)
    }

    /**
     * Bundle parameter names and values shared by the event methods above.
     */
    companion object {
        private const val BUNDLE_LISTING_OPEN_TYPE = "type"
        private const val BUNDLE_LISTING_OPEN_HALF = "half"
        private const val BUNDLE_LISTING_OPEN_FULL = "full"
        private const val BUNDLE_TAB_TYPE_KEY = "tab_type"
        private const val BUNDLE_PERMISSION_NAME_KEY = "permission_name"
        private const val BUNDLE_PERMISSION_IS_GRANTED_KEY = "is_granted"
        private const val BUNDLE_ENDPOINT_KEY = "endpoint"
        private const val BUNDLE_ACTION_KEY = "action"
    }
}
