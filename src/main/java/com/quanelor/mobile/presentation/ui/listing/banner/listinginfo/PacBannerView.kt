/*
 * Builds the uppercase banner for a listing's pac date. The label is a string resource filled with
 * the formatted pac date, with the sale's promise date in front when the sale info is a
 * SaleInfo.PromiseDate. The colour comes from the listing's status group, and the text and colour
 * go to the shared BannerView. The label builder is composable because it reads a string resource.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.core_old.toJavaDate
import com.quanelor.data.common.Color
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.SaleInfo
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.mobile.presentation.ui.listing.banner.common.BannerView
import com.alsavia.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.datetime.LocalDate

import unnamed.parseColor

@Composable
internal fun PacBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        text = getLabel(listing),
        color = ComposeColor(listing.listingStatusGroup.color.parseColor()),
    )
}

@Composable
private fun getLabel(
    listing: ListingSummary,
): String {
    val saleInfo = listing.saleInfo
    val pacDate = formatDate(listing.dates.pac)

    // Any other sale info, or none, keeps only the date. With a promise date of X and a pac date
    // of 1 January 2022 in English, the argument is "X Jan 1". With a null pac date it becomes "X
    // " with a trailing space.
    val label = if (saleInfo is SaleInfo.PromiseDate) {
        "${saleInfo.promiseDate} $pacDate"
    } else {
        pacDate
    }

    return stringResource(R.string.common_status_banner_pac, label).uppercase()
}

private fun formatDate(date: LocalDate?): String {
    return if (date == null) {
        ""
    } else {
        // Uses the same rule as the open-house banner: French puts the day first and every other
        // language puts the month first. The dots of the French short month are dropped.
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
private fun PacBannerViewPreview() {
    PacBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                key = "A",
                type = ListingStatusGroupType.ACTIVE,
                color = Color("#0000FF"),
            ),
            dates = ListingDates(
                pac = LocalDate(2022, 1, 1)
            ),
            saleInfo = SaleInfo.PromiseDate(
                150000.0,
                null,
                "date"
            )
        )
    )
}
