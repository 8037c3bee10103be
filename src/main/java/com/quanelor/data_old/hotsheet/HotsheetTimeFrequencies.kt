package com.quanelor.data_old.hotsheet

import com.quanelor.data_old.common.TimeFrequency

object HotsheetTimeFrequencies {

    @JvmStatic
    val DEFAULT = TimeFrequency.FIVE_DAYS

    /**
     * Only this subset is supported, so TWO_DAYS, periods past ONE_MONTH and ALL never come back
     * from fromDays.
     */
    @JvmStatic
    val values = listOf(
            TimeFrequency.ONE_DAY,
            TimeFrequency.THREE_DAYS,
            TimeFrequency.FIVE_DAYS,
            TimeFrequency.SEVEN_DAYS,
            TimeFrequency.FOURTEEN_DAYS,
            TimeFrequency.ONE_MONTH
    )

    // Falls back to DEFAULT when no supported frequency matches the given day count
    @JvmStatic
    fun fromDays(days: Int): TimeFrequency {
        // For example, fromDays(14) gives FOURTEEN_DAYS, while fromDays(2) or fromDays(-1) gives
        // FIVE_DAYS.
        return values.firstOrNull { it.days == days } ?: DEFAULT
    }
}
