package com.quanelor.core_old

import java.util.Date
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * From Kotlinx.Datetime to Java
 */
fun LocalDateTime.toJavaDate(): Date {
    // A local time in a DST gap or overlap is resolved by the zone rules, so it may not round-trip
    // exactly.
    val instant = this.toInstant(TimeZone.currentSystemDefault())
    return Date(instant.toEpochMilliseconds())
}

/**
 * From Kotlinx.Datetime to Java
 */
fun kotlinx.datetime.LocalDate.toJavaDate(): Date {
    // Where midnight does not exist, atStartOfDayIn returns the first valid instant of that day.
    val instant = this.atStartOfDayIn(TimeZone.currentSystemDefault())
    return Date(instant.toEpochMilliseconds())
}

/**
 * From Java to Kotlinx.Datetime
 */
fun Date.toLocalDateTime(): LocalDateTime {
    val instant: Instant = Instant.fromEpochMilliseconds(this.time)
    return instant.toLocalDateTime(TimeZone.currentSystemDefault())
}

/**
 * From Java Date to Kotlinx.LocalDate (Date + time)
 */
fun Date.toLocalDate(): kotlinx.datetime.LocalDate {
    // The same Date can fall on different days under different system zones.
    return Instant.fromEpochMilliseconds(this.time)
        .toLocalDateTime(TimeZone.currentSystemDefault()).date
}

/**
 * Current date in the system default time zone.
 */
fun kotlinx.datetime.LocalDate.Companion.now(): kotlinx.datetime.LocalDate {
    // The day follows whatever the system default zone currently is.
    return Date().toLocalDate()
}
