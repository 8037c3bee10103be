/*
 * Builds the uppercase off-market banner for a listing. The label comes from a string resource
 * chosen by the current board and is filled with the off-market month and year. The banner colour
 * comes from the listing's status group. The composable picks the resource id, formats the date,
 * then hands the text and colour to the shared BannerView. Choosing the resource needs a started
 * global Koin context that can supply GetCurrentBoardInteractor.
 */
package com.quanelor.mobile.presentation.ui.listing.banner.listinginfo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.core_old.toJavaDate
import com.quanelor.data.common.Color
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.mobile.presentation.di.boardModule
import com.quanelor.mobile.presentation.ui.listing.banner.common.BannerView
import com.alsavia.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.datetime.LocalDate

import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.inject

import unnamed.parseColor

@Composable
internal fun OffMarketBannerView(
    useSmallListingList: Boolean,
    modifier: Modifier = Modifier,
    listing: ListingSummary,
) {
    // The formatted date is the only format argument. When the date is null the resource is still
    // filled, with an empty string in its place.
    val label = stringResource(
        id = getOffMarketLabelResId(),
        formatOffMarketDate(listing.offMarketDate),
    ).uppercase()

    BannerView(
        useSmallListingList = useSmallListingList,
        modifier = modifier,
        text = label,
        color = ComposeColor(listing.listingStatusGroup.color.parseColor()),
    )
}

/**
 * Gives the month and year in the device locale with dots removed. January 2022 becomes "Jan 2022"
 * in English and "janv 2022" in French, and the caller then uppercases it.
 */
private fun formatOffMarketDate(date: LocalDate?): String {
    return if (date == null) {
        ""
    } else {
        SimpleDateFormat(
            "MMM yyyy",
            Locale.getDefault()
        ).format(date.toJavaDate())
            .replace(".", "")
    }
}

private fun getOffMarketLabelResId(): Int {
    // The interactor is resolved lazily from the global Koin context, so the lookup throws if Koin
    // has not been started. It is fetched and executed again on every call.
    val getCurrentBoardInteractor: GetCurrentBoardInteractor by inject(GetCurrentBoardInteractor::class.java)
    return if (getCurrentBoardInteractor.execute().isCentris) R.string.common_status_banner_off_market_centris else R.string.common_status_banner_off_market
}

@ExperimentalMaterialApi
@Preview
@Composable
private fun OffMarketBannerViewPreview() {
    koinApplication {
        module {
            boardModule
        }
    }

    OffMarketBannerView(
        useSmallListingList = false,
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup(
                key = "A",
                type = ListingStatusGroupType.ACTIVE,
                color = Color("#0000FF"),
            ),
            dates = ListingDates(
                offMarket = LocalDate(2022, 1, 1)
            ),
        )
    )
}
