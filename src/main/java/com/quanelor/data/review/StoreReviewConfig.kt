/*
 * Serializable store review trigger: a tracked event plus a pause count.
 */
package com.quanelor.data.review

import com.quanelor.data.tracker.TrackerKey
import kotlinx.serialization.Serializable

@Serializable
data class StoreReviewConfig(
    val event: TrackerKey = TrackerKey.EMPTY,
    val pauseAfterShown: Int = 0,
) {
    /**
     * True for default-constructed or event-less configs.
     */
    val isEmpty: Boolean
        get() = event == TrackerKey.EMPTY
}
