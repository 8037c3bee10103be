package com.quanelor.core.util

/**
 * Class for returning current time.
 *
 */
interface TimeProvider {
    /**
     * Implementations return epoch milliseconds, as TimeProviderImpl does.
     */
    fun nowMillis(): Long
}
