/*
 * Builds the uppercase banner telling when a listing's coming-soon period ends, coloured with its
 * status group's colour. The date comes from comingSoonEndDate through a private formatter. The
 * formatter picks day-month or month-day order by the device language and strips dots. The
 * localized string template then wraps the result before it is uppercased.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.core_old.toJavaDate
import com.quanelor.data.common.Color
import com.quanelor.data.listing.ListingDates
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
fun ComingSoonEndBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    val comingSoonEndText = stringResource(
        R.string.common_status_banner_coming_soon_end,
        listing.comingSoonEndDate.formatOnMarketDate()
    ).uppercase()
    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        text = comingSoonEndText,
        color = androidx.compose.ui.graphics.Color(listing.listingStatusGroup.color.parseColor()),
    )
}

private fun LocalDate?.formatOnMarketDate(): String {
    // A missing date yields an empty string, so the banner still shows, with the template's text
    // around a blank date.
    if (this == null) return ""
    // French locales put the day first, giving for example "1 janv" where other languages give
    // "Jan 1" for January 1.
    val pattern = if (Locale.getDefault().language.equals("fr", ignoreCase = true)) {
        "d MMM"
    } else {
        "MMM d"
    }
    val date = SimpleDateFormat(pattern, Locale.getDefault()).format(this.toJavaDate())
    // Removes every period, such as the one that ends French month abbreviations.
    return date.replace(".", "")
}

@Preview
@Composable
private fun OnMarketBannerViewPreview() {
    ComingSoonEndBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                "A",
                color = Color("#0000FF"),
                type = ListingStatusGroupType.ACTIVE
            ),
            dates = ListingDates(
                comingSoonEnd = LocalDate(2022, 1, 1)
            )
        ),
    )
}
