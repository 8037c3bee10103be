/*
 * Builds the "new listing" banner from a fixed localized label, upper-cased, drawn by BannerView.
 * Its colour is the listing's status group colour, run through parseColor and wrapped as a Compose
 * colour, so the banner follows the group rather than a fixed colour. A preview renders an active
 * listing with a sample group colour.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.data.common.Color
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.mobile.presentation.ui.listing.banner.common.BannerView
import com.alsavia.R

import unnamed.parseColor

/**
 * Shows listing new date information.
 */
@Composable
fun NewListingBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary
) {
    // Kotlin's uppercase() is locale-invariant, so the text casing does not depend on the device
    // locale.
    val text = stringResource(R.string.common_status_banner_listed_on_dom_new).uppercase()
    // The text and colour are the same for both list sizes. Only BannerView's shape and font size
    // change with useSmallListingList.
    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        text = text,
        color = ComposeColor(listing.listingStatusGroup.color.parseColor())
    )
}

@Preview
@Composable
private fun NewListingBannerViewPreview() {
    // Only the status group is set, since the banner reads nothing else from the listing.
    NewListingBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                type = ListingStatusGroupType.ACTIVE,
                color = Color("#0000FF")
            ),
        )
    )
}
