/*
 * Adds LocalDateTime.now(), reading the system clock and converting it to wall-clock time in the
 * current default time zone.
 */
package com.quanelor.core.extensionfunction

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun LocalDateTime.Companion.now(): LocalDateTime {
    // Precision is cut to milliseconds before conversion.
    val currentTimeMs = Clock.System.now().toEpochMilliseconds()
    return Instant.fromEpochMilliseconds(currentTimeMs)
        .toLocalDateTime(TimeZone.currentSystemDefault())
}
