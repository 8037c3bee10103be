/*
 * Session identifier stamped with its creation time, checked for expiry against the system clock.
 */
package com.quanelor.data.searchresult.map.realist

import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable

@Serializable
data class RealistSessionId(
    val creationTime: Long = 0,
    val sessionId: String = "",
) {
    /**
     * Default values fail: creationTime 0 is long expired and a blank id is rejected.
     */
    val isValid: Boolean
        get() = Clock.System.now().toEpochMilliseconds() - creationTime < EXPIRATION_DELAY
                && sessionId.isNotBlank()

    companion object {
        // Session lifetime in milliseconds (8 hours)
        private const val EXPIRATION_DELAY = 28800000
    }
}
