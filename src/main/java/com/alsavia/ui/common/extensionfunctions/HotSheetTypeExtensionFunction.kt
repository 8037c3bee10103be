/*
 * Maps two hot sheet type models, the sealed HotsheetType and the constant-based legacy
 * HotSheetType, to drawable icons, display labels and analytics screens. Each mapping is an
 * exhaustive when expression, so a new subtype or constant stops compilation until every mapping
 * handles it. ListingStatus cases go through private helpers that split on its four statuses. The
 * legacy label is the only mapping that reads global state, pulling a Context from Koin on each
 * access.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.hotsheet.HotSheetType
import com.quanelor.data.searchresult.SearchResultMode
import com.quanelor.data_old.hotsheet.HotsheetType
import com.alsavia.R
import org.koin.java.KoinJavaComponent

val HotsheetType.iconResource: Int
    get() {
        return when (this) {
            is HotsheetType.ListingStatus -> getIconForListingStatus(this)
            is HotsheetType.PriceIncrease -> R.drawable.ic_hotsheet_price_increases
            is HotsheetType.PriceDrop -> R.drawable.ic_hotsheet_price_drop
        }
    }

/**
 * Called only from iconResource once the type is known to be a ListingStatus, so the when needs
 * only its four statuses.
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
 * A ListingStatus has no fixed string; it takes the label of its first group, giving an empty
 * string when there are no groups or that label is null.
 */
fun HotsheetType.getLabel(context: Context) = when (this) {
    is HotsheetType.PriceIncrease -> context.getString(R.string.hot_sheet_stats_price_increase_label)
    is HotsheetType.PriceDrop -> context.getString(R.string.hot_sheet_stats_price_reductions_label)
    is HotsheetType.ListingStatus -> groups.firstOrNull()?.label.orEmpty()
}

/**
 * The search result mode is passed unchanged into whichever screen is chosen, so the same type
 * tracks differently per mode.
 */
fun HotsheetType.toTrackedScreen(mode: SearchResultMode): Screen.ListingResultScreen = when (this) {
    is HotsheetType.PriceIncrease -> Screen.HotsheetPriceIncreaseResult(mode)
    is HotsheetType.PriceDrop -> Screen.HotsheetPriceDropResult(mode)
    is HotsheetType.ListingStatus -> getTrackedScreenForListingStatus(this, mode)
}

private fun getTrackedScreenForListingStatus(
    type: HotsheetType.ListingStatus,
    mode: SearchResultMode
): Screen.ListingResultScreen = when (type) {
    is HotsheetType.ListingStatus.ComingSoon -> Screen.HotsheetComingSoonResult(mode)
    is HotsheetType.ListingStatus.Active -> Screen.HotsheetActiveResult(mode)
    is HotsheetType.ListingStatus.Pending -> Screen.HotsheetPendingResult(mode)
    is HotsheetType.ListingStatus.Closed -> Screen.HotsheetClosedResult(mode)
}

/**
 * Icon of a hot sheet row of the legacy screen.
 */
val HotSheetType.iconResource: Int
    get() = when (this) {
        // The legacy constants reuse the newer icons, so NEW shows the same drawable as an Active
        // status and SOLD the same as Closed.
        HotSheetType.NEW -> R.drawable.ic_hotsheet_active
        HotSheetType.PRICE_REDUCTION -> R.drawable.ic_hotsheet_price_drop
        HotSheetType.SOLD -> R.drawable.ic_hotsheet_closed
    }

/**
 * Label of a hot sheet row of the legacy screen, read with the application context.
 */
val HotSheetType.label: String
    get() {
        // The Context comes from Koin's global container on every read, so Koin must already be
        // started with a Context definition before this property is used.
        val context = KoinJavaComponent.get<Context>(Context::class.java)
        return when (this) {
            HotSheetType.NEW -> context.getString(R.string.hot_sheet_stats_new_label)
            HotSheetType.PRICE_REDUCTION -> context.getString(R.string.hot_sheet_stats_price_reductions_label)
            HotSheetType.SOLD -> context.getString(R.string.hot_sheet_stats_sold_label)
        }
    }
