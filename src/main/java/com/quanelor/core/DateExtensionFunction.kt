package com.quanelor.core

import java.util.Calendar
import java.util.Date

/**
 * Same date at midnight (local time zone): hours, minutes, seconds and milliseconds set to 0.
 */
fun Date.removeTime(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}
