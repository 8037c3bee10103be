/*
 * Picks at most one informational banner for a listing card and renders it. ListingInfoBannerView
 * walks a fixed priority chain, and the days-on-market and new-listing checks are private helpers
 * that consult DaysOnMarketBannerConfig. The new-listing check counts calendar days from the
 * listing date to today using the device clock and time zone. Because of this, its result can
 * change from one day to the next without any new data.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime

/**
 * Represents listings information banners. If more the one banner at the time - it displays one with
 * top priority according next order(first one - top priority):
 * 1) PAC (Canada only)
 * 2) Open House
 * 3) OffMarket
 * 4) Listed on|for DAY.
 * 5) Coming soon end.
 * 6) New Listing for DAY.
 */
@Composable
fun ListingInfoBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig,
    isCanada: Boolean
) {
    // The first true branch wins, so the branch order is the priority. A PAC listing outside
    // Canada falls through to the later checks.
    when {
        listing.isPac() && isCanada -> PacBannerView(useSmallListingList, modifier, listing)
        listing.isOpenHouse() -> OpenHouseBannerView(useSmallListingList, modifier, listing)
        listing.isOffMarket() -> OffMarketBannerView(useSmallListingList, modifier, listing)
        isListedOnDaysBanner(listing, daysOnMarketBannerConfig) -> ListedOnDayBannerView(useSmallListingList, modifier, listing)
        listing.isComingSoonEnd() -> ComingSoonEndBannerView(useSmallListingList, modifier, listing)
        isNewListingBanner(listing, daysOnMarketBannerConfig) -> NewListingBannerView(useSmallListingList, modifier, listing)
        else -> {} // Display none of banners.
    }
}

private fun isListedOnDaysBanner(
    listing: ListingSummary,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig
): Boolean {
    // A negative daysOnMarket never qualifies. For example, an ACTIVE listing with daysOnMarket 3
    // shows the banner only if the config accepts 3.
    return listing.listingStatusGroup.type == ListingStatusGroupType.ACTIVE
        && listing.daysOnMarket > -1
        && daysOnMarketBannerConfig.isAvailable(listing.daysOnMarket)
}

private fun isNewListingBanner(
    listing: ListingSummary,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig
): Boolean {
    // Unlike the listed-on check, COMING_SOON listings qualify here too.
    return (listing.listingStatusGroup.type in listOf(ListingStatusGroupType.ACTIVE, ListingStatusGroupType.COMING_SOON))
        && isNewListingDateValid(listing.dates.listing, daysOnMarketBannerConfig)
}

private fun isNewListingDateValid(
    date: LocalDate?,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig
): Boolean {
    if (date == null) {
        return false
    }
    val daysSinceDate = getDaysSinceDate(date)

    // Without a usable config a fixed window applies: 14 days since listing passes and 15 fails. A
    // future date gives a negative count, which also passes.
    return if (daysOnMarketBannerConfig.isConfigAvailable()) {
        daysOnMarketBannerConfig.isAvailable(daysSinceDate)
    } else {
        daysSinceDate <= 14
    }
}

private fun getDaysSinceDate(date: LocalDate): Int {
    // Counts whole calendar days from date to today in the default time zone, so yesterday gives 1
    // and today gives 0.
    return Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault())
        .date
        .let { today -> date.daysUntil(today) }
}

@Preview
@Composable
private fun ListingInfoBannerViewPreview() {
    ListingInfoBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(type = ListingStatusGroupType.ACTIVE),
            listingStatus = ListingStatus(label = "ACTIVE"),
        ),
        daysOnMarketBannerConfig = DaysOnMarketBannerConfig(100),
        isCanada = false
    )
}
