/*
 * Draws a coloured status banner for a listing, or nothing at all when the listing has no status
 * label, and provides an IDE preview of it.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listingstatus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.mobile.presentation.ui.listing.banner.common.BannerView

import unnamed.parseColor

@Composable
fun ListingStatusBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
    isCanada: Boolean
) {
    // The label depends on the isCanada flag, so the same listing can produce different text in
    // each region.
    val statusLabel = listing.getListingStatusLabel(isCanada)
    // An empty label skips BannerView completely, so no blank coloured strip is drawn.
    if (statusLabel.isNotEmpty()) {
        BannerView(
            useSmallListingList = useSmallListingList,
            modifier = modifier,
            text = statusLabel,
            color = Color(listing.listingStatusGroup.color.parseColor())
        )
    }
}

@Composable
@Preview
private fun ListingStatusBannerViewPreview() {
    // The preview sample uses an ACTIVE group and an ACTIVE label, with the regular layout outside
    // Canada.
    ListingStatusBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                type = ListingStatusGroupType.ACTIVE
            ),
            listingStatus = ListingStatus(
                label = "ACTIVE"
            )
        ),
        isCanada = false
    )
}
