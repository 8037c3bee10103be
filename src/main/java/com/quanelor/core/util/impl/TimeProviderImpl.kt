/*
 * Implements TimeProvider with the system clock, giving milliseconds since the Unix epoch.
 */
package com.quanelor.core.util.impl

import com.quanelor.core.util.TimeProvider
import kotlinx.datetime.Clock

class TimeProviderImpl : TimeProvider {
    override fun nowMillis(): Long {
        return Clock.System.now().toEpochMilliseconds()
    }
}
