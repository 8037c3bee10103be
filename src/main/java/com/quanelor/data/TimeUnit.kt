/*
 * Holds millisecond durations for one second and one hour as compile-time constants.
 */
package com.quanelor.data

object TimeUnit {
    const val ONE_SEC = 1000
    /**
     * In milliseconds, 60,000 × 60 = 3,600,000.
     */
    private const val ONE_MINUTE = 1000 * 60
    const val ONE_HOUR = ONE_MINUTE * 60
}
