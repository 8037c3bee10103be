/*
 * Decides whether a day count is within a configured maximum. Null or -1 means no limit, any other
 * non-negative value is an inclusive cap, and other negative values reject every count.
 */
package com.quanelor.data.listing.banner

class DaysOnMarketBannerConfig(
    val maximumDayCount: Int? = null,
) {

    fun isAvailable(nbDays: Int): Boolean {
        // With maximumDayCount 30, a count of 30 passes and 31 fails; with -5, every count fails.
        return isUnlimited() ||
                (isConfigAvailable() &&
                (maximumDayCount ?: 0) >= nbDays)
    }

    fun isConfigAvailable(): Boolean {
        return maximumDayCount != null && maximumDayCount >= 0
    }

    private fun isUnlimited(): Boolean {
        return maximumDayCount == null || maximumDayCount == -1
    }
}
