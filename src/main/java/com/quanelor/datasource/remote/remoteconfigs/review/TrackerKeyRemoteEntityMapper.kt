/*
 * Maps an event name to the TrackerKey with a case-insensitive match, else EMPTY.
 */
package com.quanelor.datasource.remote.remoteconfigs.review

import com.quanelor.data.tracker.TrackerKey

class TrackerKeyRemoteEntityMapper {

    fun toTrackerKey(event: String): TrackerKey =
        TrackerKey.values().find { it.key.equals(event, ignoreCase = true) } ?: TrackerKey.EMPTY
}
