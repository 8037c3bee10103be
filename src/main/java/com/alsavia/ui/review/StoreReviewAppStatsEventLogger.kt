/*
 * Shows a store-review prompt after certain user actions by implementing the tracker callbacks.
 * Prompting callbacks pass a TrackerKey to handleStoreReviewFlowDialog, and the rest do nothing.
 * If IsStoreReviewFlowEnabledInteractor accepts that key, a three-button dialog opens on the
 * shared companion activity. Each way of leaving the dialog sends its own StoreReviewActionValue
 * to the tracker dispatcher. The activity must be assigned before any prompting callback fires,
 * because reading the unset lateinit property throws.
 */
package com.alsavia.ui.review

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.TrackerKey
import com.quanelor.data_old.tracker.ClearMapSearchFilterPopupActionValue
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.data_old.tracker.PermissionActionValue
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent
import com.quanelor.data_old.tracker.StoreReviewActionValue
import com.quanelor.interactor_old.review.IsStoreReviewFlowEnabledInteractor
import com.quanelor.interactor_old.review.UpdateStoreReviewLastSeenInteractor
import com.quanelor.interactor_old.tracker.AppStatsEventLogger
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.ui.utils.IntentUtil

class StoreReviewAppStatsEventLogger(
    private val isStoreReviewFlowEnabledInteractor: IsStoreReviewFlowEnabledInteractor,
    private val updateStoreReviewLastSeenInteractor: UpdateStoreReviewLastSeenInteractor
) : AppStatsEventLogger {

    /**
     * Callbacks with empty bodies, like this one, never lead to a prompt.
     */
    override fun onGetRequest(endpoint: String) {
    }

    override fun onShowingRequest(listingEvent: ListingTrackerEvent) {
    }

    override fun onListingPhotoSwiped(listingEvent: ListingTrackerEvent) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_PHOTO)
    }

    override fun onVirtualVisit(listingEvent: ListingTrackerEvent) {
    }

    override fun onOpenListingDetails(listingEvent: ListingTrackerEvent) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_DETAILS)
    }

    override fun onOpenListingDetailsAfterDelay(listingEvent: ListingTrackerEvent) {
    }

    override fun onListingsShared(listingEvents: List<ListingTrackerEvent>) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_SHARE)
    }

    override fun onListingsAddedToFavorite(listingEvents: List<ListingTrackerEvent>) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_ADD_FAVORITE)
    }

    override fun onOpenListingSummary(listingEvent: ListingTrackerEvent) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_SUMMARY)
    }

    override fun onListingDetailsTabOpened(listingEvent: ListingTrackerEvent, tabKey: String) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_DETAILS_TAB)
    }

    override fun onListingPrinted(listingEvent: ListingTrackerEvent) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_PRINT)
    }

    override fun onListingLinkedToContact(listingEvents: List<ListingTrackerEvent>, contactId: String) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_LINK_TO_CONTACT)
    }

    override fun onListingDirection(listingEvent: ListingTrackerEvent) {
    }

    override fun onPermissionAsked(
        permissionType: PermissionTypeTrackingEvent,
        actionValueKey: PermissionActionValue
    ) {
        handleStoreReviewFlowDialog(TrackerKey.SYSTEM_PERMISSION)
    }

    override fun onClearMapSearchFilterPopupAction(actionValueKey: ClearMapSearchFilterPopupActionValue) {
        handleStoreReviewFlowDialog(TrackerKey.CLEAR_MAP_SEARCH_FILTER_POPUP)
    }

    override fun onSearchEvent(searchType: SearchTypeTrackerEvent) {
        handleStoreReviewFlowDialog(TrackerKey.SEARCH_TYPE)
    }

    override fun onListingToolbarEvent(optionBarEvent: ListingOptionBarTrackerEvent) {
        handleStoreReviewFlowDialog(TrackerKey.LISTING_TOOLBAR_TYPE)
    }

    /**
     * This class keeps no state of its own to limit how often the dialog appears, so the decision
     * rests entirely on the interactor's answer for the given key.
     */
    private fun handleStoreReviewFlowDialog(trackerKey: TrackerKey) {
        if (isStoreReviewFlowEnabledInteractor.execute(trackerKey)) {
            showStoreReviewDialog()
        }
    }

    private fun showStoreReviewDialog() {
        // This check runs before the interactor update, so a finishing or destroyed activity
        // neither shows the dialog nor triggers the last-seen update.
        if (activity.isFinishing || activity.isDestroyed) return
        // The update happens before the dialog is built, which may be on a later UI-thread pass.
        // It therefore counts even if the dialog never ends up on screen.
        updateStoreReviewLastSeenInteractor.execute()

        // Tracker callbacks may arrive off the main thread. runOnUiThread runs the block at once
        // when already on the UI thread and posts it otherwise.
        activity.runOnUiThread {
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.store_review_dialog_title)
                .setMessage(R.string.store_review_dialog_message)
                .setPositiveButton(R.string.store_review_dialog_positive_button) { _, _ ->
                    startStoreReviewFlow()
                }
                .setNegativeButton(R.string.store_review_dialog_negative_button) { _, _ ->
                    startSuggestions()
                }
                .setNeutralButton(R.string.store_review_dialog_skip_button) { _, _ ->
                    skipReview()
                }
                .setOnCancelListener {
                    // Backing out or tapping outside is reported as SKIP, the same as the neutral
                    // button.
                    skipReview()
                }
                .create()
                .show()
        }
    }

    private fun startStoreReviewFlow() {
        // POSITIVE is reported before the review request, whatever its outcome.
        BaseDefaultApp.getTrackerControllerDispatcher().onStoreReviewPopupAction(StoreReviewActionValue.POSITIVE)

        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // A failed request is dropped with no fallback, so the user sees nothing further.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo)
            }
        }
    }

    private fun startSuggestions() {
        BaseDefaultApp.getTrackerControllerDispatcher().onStoreReviewPopupAction(StoreReviewActionValue.NEGATIVE)
        // A negative answer opens a support email compose instead of the store.
        IntentUtil.openSupportComposeEmail(activity)
    }

    private fun skipReview() {
        BaseDefaultApp.getTrackerControllerDispatcher().onStoreReviewPopupAction(StoreReviewActionValue.SKIP)
    }

    companion object {
        @JvmStatic
        lateinit var activity: Activity
    }
}
