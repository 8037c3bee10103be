/*
 * Keeps per-key time windows in memory. Calling schedule records the start time and the length of
 * a window. isDelayed is true when the key has no window or its window has passed.
 */
package com.quanelor.interactor.util.impl

import com.quanelor.interactor.time.TimeEstimatorInteractor

internal class TimeEstimatorInteractorImpl : TimeEstimatorInteractor {

    private val delayedItemsMap = mutableMapOf<String, DelayedItems>()

    override fun isDelayed(key: String): Boolean {
        val delayedItems = delayedItemsMap[key]
        // Scheduled at 1000 for 500 ms, the result is false at 1400, still false at 1500, and true
        // from 1501.
        return delayedItems == null ||
                System.currentTimeMillis() - delayedItems.startTime > delayedItems.milliseconds
    }

    override fun schedule(key: String, miliseconds: Long) {
        delayedItemsMap[key] = DelayedItems(System.currentTimeMillis(), miliseconds)
    }

    override fun cancel(key: String) {
        delayedItemsMap.remove(key)
    }

    data class DelayedItems(val startTime: Long, val milliseconds: Long)
}
