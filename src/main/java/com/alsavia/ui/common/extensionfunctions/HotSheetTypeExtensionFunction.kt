package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.searchresult.SearchResultMode
import com.quanelor.data_old.hotsheet.HotsheetType
import com.alsavia.R

/**
 * No else branch: a new HotsheetType subtype must be handled here or this stops compiling.
 */
val HotsheetType.iconResource: Int
    get() {
        return when (this) {
            is HotsheetType.ListingStatus -> getIconForListingStatus(this)
            is HotsheetType.PriceIncrease -> R.drawable.ic_hotsheet_price_increases
            is HotsheetType.PriceDrop -> R.drawable.ic_hotsheet_price_drop
        }
    }

/**
 * Same exhaustive rule as above, over the ListingStatus subtypes.
 */
private fun getIconForListingStatus(type: HotsheetType.ListingStatus): Int {
    return when (type) {
        is HotsheetType.ListingStatus.ComingSoon -> R.drawable.ic_hotsheet_coming_soon
        is HotsheetType.ListingStatus.Active -> R.drawable.ic_hotsheet_active
        is HotsheetType.ListingStatus.Pending -> R.drawable.ic_hotsheet_pending
        is HotsheetType.ListingStatus.Closed -> R.drawable.ic_hotsheet_closed
    }
}

/**
 * A listing-status label comes from the first group only; empty string when there are no groups.
 */
fun HotsheetType.getLabel(context: Context) = when (this) {
    is HotsheetType.PriceIncrease -> context.getString(R.string.hot_sheet_stats_price_increase_label)
    is HotsheetType.PriceDrop -> context.getString(R.string.hot_sheet_stats_price_reductions_label)
    is HotsheetType.ListingStatus -> groups.firstOrNull()?.label.orEmpty()
}

fun HotsheetType.toTrackedScreen(mode: SearchResultMode): Screen.ListingResultScreen = when (this) {
    is HotsheetType.PriceIncrease -> Screen.HotsheetPriceIncreaseResult(mode)
    is HotsheetType.PriceDrop -> Screen.HotsheetPriceDropResult(mode)
    is HotsheetType.ListingStatus -> getTrackedScreenForListingStatus(this, mode)
}

/**
 * Each status maps to its own tracked screen; the result mode is passed through unchanged.
 */
private fun getTrackedScreenForListingStatus(
    type: HotsheetType.ListingStatus,
    mode: SearchResultMode
): Screen.ListingResultScreen = when (type) {
    is HotsheetType.ListingStatus.ComingSoon -> Screen.HotsheetComingSoonResult(mode)
    is HotsheetType.ListingStatus.Active -> Screen.HotsheetActiveResult(mode)
    is HotsheetType.ListingStatus.Pending -> Screen.HotsheetPendingResult(mode)
    is HotsheetType.ListingStatus.Closed -> Screen.HotsheetClosedResult(mode)
}
