/*
 * Decides whether the store review flow may start for a tracked event. It reads the remote review
 * config and the locally stored last-seen date, and allows the flow only when the config is
 * non-empty, targets the given event, and at least pauseAfterShown whole hours have passed since
 * the last showing.
 */
package com.quanelor.interactor_old.review.impl

import com.quanelor.data.review.StoreReviewConfig
import com.quanelor.data.tracker.TrackerKey
import com.quanelor.datasource.remote.remoteconfigs.StoreReviewConfigRemoteDataSource
import com.quanelor.interactor_old.datasource.local.review.StoreReviewLastSeenLocalDataSource
import com.quanelor.interactor_old.review.IsStoreReviewFlowEnabledInteractor
import java.util.Date

class IsStoreReviewFlowEnabledInteractorImpl(
    private val storeReviewLastSeenLocalDataSource: StoreReviewLastSeenLocalDataSource,
    private val storeReviewConfigRemoteDataSource: StoreReviewConfigRemoteDataSource,
) : IsStoreReviewFlowEnabledInteractor {
    /**
     * The checks short-circuit left to right, so the last-seen date is read only when the config
     * is non-empty and its event matches.
     */
    override fun execute(event: TrackerKey): Boolean = with(storeReviewConfigRemoteDataSource.getStoreReviewConfig()) {
        !isEmpty && this.event == event && isLastSeenExpired(this)
    }

    private fun isLastSeenExpired(config: StoreReviewConfig): Boolean {
        val lastSeenDate: Date = storeReviewLastSeenLocalDataSource.get()
        // The millisecond gap is converted to hours as a double. toInt then truncates it, so 47.9
        // hours counts as 47 and fails a pause of 48.
        val diffSeconds = (System.currentTimeMillis().toDouble() - lastSeenDate.time) / 1000
        val diffMinutes = diffSeconds / 60
        val diffHours = diffMinutes / 60

        // For example, a date last seen 30.5 hours ago gives 30, which passes a pauseAfterShown of
        // 24.
        return diffHours.toInt() >= config.pauseAfterShown
    }
}
