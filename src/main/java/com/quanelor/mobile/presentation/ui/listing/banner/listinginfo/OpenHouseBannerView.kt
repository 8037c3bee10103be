/*
 * Builds the uppercase open-house banner for a listing. It fills a fixed string resource with the
 * next open-house day, tints it with the listing's status group colour, and hands both to the
 * shared BannerView.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.core_old.toJavaDate
import com.quanelor.data.common.Color
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.mobile.presentation.ui.listing.banner.common.BannerView
import com.alsavia.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.datetime.LocalDate

import unnamed.parseColor

@Composable
internal fun OpenHouseBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // A null open-house date still fills the resource, with an empty string in place of the day.
    val label = stringResource(
        R.string.common_status_banner_open_house,
        formatOpenHouseDate(listing.nextOpenHouseDate),
    ).uppercase()

    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        text = label,
        color = ComposeColor(listing.listingStatusGroup.color.parseColor()),
    )
}

private fun formatOpenHouseDate(date: LocalDate?): String {
    return if (date == null) {
        ""
    } else {
        // Only the French language puts the day first, and every other locale gets month then day.
        // Once dots are removed, 1 January 2022 gives "1 janv" in French and "Jan 1" in English.
        val pattern = if (Locale.getDefault().language.equals(other = "fr", ignoreCase = true)) "d MMM" else "MMM d"
        SimpleDateFormat(
            pattern,
            Locale.getDefault()
        ).format(date.toJavaDate())
            .replace(".", "")
    }
}

@Preview
@Composable
private fun OpenHouseBannerViewPreview() {
    // Sample data for the design preview. No Koin setup is needed because this banner reads no
    // board.
    OpenHouseBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                key = "A",
                type = ListingStatusGroupType.ACTIVE,
                color = Color("#FF0000"),
            ),
            nextOpenHouseDate = LocalDate(2022, 1, 1)
        )
    )
}
