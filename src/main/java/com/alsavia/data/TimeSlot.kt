package com.alsavia.data

import org.joda.time.LocalTime

/**
 * One selectable open-house time slot, from [startTime] to [endTime].
 */
data class TimeSlot(
    val startTime: LocalTime,
    val endTime: LocalTime,
)
