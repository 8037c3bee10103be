/*
 * Tracks delays per string key in memory, timing them with the injected TimeProvider. schedule
 * stores a start time and a length, isDelayed compares the elapsed time against that length, and
 * cancel forgets the key.
 */
package com.quanelor.interactor.time.impl

import com.quanelor.core.util.TimeProvider
import com.quanelor.interactor.time.TimeEstimatorInteractor

class TimeEstimatorInteractorImpl(
    private val timeProvider: TimeProvider
) : TimeEstimatorInteractor {

    /**
     * Scheduling a key again overwrites its entry, which restarts its delay.
     */
    private val delayedItemsMap: MutableMap<String, DelayedItems> = mutableMapOf()

    data class DelayedItems(val startTime: Long, val milliseconds: Long)

    // True when nothing is scheduled for the key or its delay has already passed
    override fun isDelayed(key: String): Boolean {
        return delayedItemsMap[key]?.let {
            // The check is strictly greater: with a start of 1000 and 500 ms, it returns false at
            // 1500 and true at 1501.
            timeProvider.nowMillis() - it.startTime > it.milliseconds
        } ?: true
    }

    override fun schedule(key: String, miliseconds: Long) {
        delayedItemsMap[key] = DelayedItems(timeProvider.nowMillis(), miliseconds)
    }

    override fun cancel(key: String) {
        delayedItemsMap.remove(key)
    }
}
