/*
 * Builds the uppercase banner stating how many days a listing has been on the market, coloured by
 * its status group. The day count is passed as the argument to a localized string template. The
 * shared BannerView draws the result, and a preview shows a five-day active listing.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.data.common.Color
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.mobile.presentation.ui.listing.banner.common.BannerView
import com.alsavia.R
import unnamed.parseColor

@Composable
fun ListedOnDayBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // Kotlin's uppercase() applies locale-invariant rules, so the whole sentence is shown in
    // capitals whatever the device language, with the digits left unchanged.
    val comingSoonEndText = stringResource(
        R.string.common_status_banner_listed_on_dom_days_ago,
        listing.daysOnMarket
    ).uppercase()
    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        text = comingSoonEndText,
        color = androidx.compose.ui.graphics.Color(listing.listingStatusGroup.color.parseColor()),
    )
}

@Preview
@Composable
private fun ListedOnDayBannerViewPreview() {
    ListedOnDayBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                "A",
                color = Color("#0000FF"),
                type = ListingStatusGroupType.ACTIVE
            ),
            daysOnMarket = 5
        ),
    )
}
