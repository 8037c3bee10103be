/*
 * Lists the time frequencies offered for searches and statistics, and maps a day count back to one
 * of them, falling back to ALL.
 */
package com.quanelor.data_old.search

import com.quanelor.data_old.common.TimeFrequency
import kotlin.jvm.JvmStatic

object SearchAndStatsTimeFrequencies {
    /**
     * JvmStatic lets Java callers reach these as static members.
     */
    @JvmStatic
    val DEFAULT = TimeFrequency.ALL

    @JvmStatic
    val values: List<TimeFrequency> = listOf(
        TimeFrequency.ONE_DAY,
        TimeFrequency.TWO_DAYS,
        TimeFrequency.FIVE_DAYS,
        TimeFrequency.SEVEN_DAYS,
        TimeFrequency.FOURTEEN_DAYS,
        TimeFrequency.ONE_MONTH,
        TimeFrequency.TWO_MONTHS,
        TimeFrequency.THREE_MONTHS,
        TimeFrequency.SIX_MONTHS,
        TimeFrequency.ONE_YEAR,
        TimeFrequency.TWO_YEARS,
        TimeFrequency.ALL
    )

    @JvmStatic
    fun fromDays(days: Int): TimeFrequency {
        // Linear scan in list order returns the first entry whose days equal the argument. Any day
        // count that no entry carries returns DEFAULT.
        for (frequency in values) {
            if (frequency.days == days) {
                return frequency
            }
        }
        return DEFAULT
    }
}
