/*
 * Finds the TrackerKey whose key equals the event name, ignoring case, and returns
 * TrackerKey.EMPTY when no key matches.
 */
package com.quanelor.remotedatasource.remoteconfig.review

import com.quanelor.data.tracker.TrackerKey

class TrackerKeyRemoteEntityMapper {
    fun toTrackerKey(event: String): TrackerKey {
        val values = TrackerKey.values()
        values.forEach {
            if (it.key.equals(event, true)) {
                return it
            }
        }
        return TrackerKey.EMPTY
    }
}
