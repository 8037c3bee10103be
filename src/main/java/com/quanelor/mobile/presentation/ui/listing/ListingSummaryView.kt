/*
 * Renders one listing as a list card, with a photo area carrying unread and favorite badges and,
 * below it, status and info banners, prices, the address and info rows. The caller owns all state:
 * isSelectionMode changes the card's shape and inset, and isSelected changes its background and
 * fades in a check mark. The listing and favorite are handed unchanged to the child views, and
 * isCanada reaches only the two banner views. A preview builds sample data with selection mode on
 * and nothing selected.
 */
package com.quanelor.mobile.presentation.ui.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quanelor.data.common.Color
import com.quanelor.data.common.address.Address
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingInfo
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.mobile.presentation.ui.listing.banner.UnreadBannerView
import com.quanelor.mobile.presentation.ui.listing.banner.favorite.FavoriteBannerView
import com.quanelor.mobile.presentation.ui.listing.banner.listinginfo.ListingInfoBannerView
import com.quanelor.mobile.presentation.ui.listing.banner.listingstatus.ListingStatusBannerView
import com.quanelor.mobile.presentation.ui.listing.price.ListingPricesView
import com.alsavia.R

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * The function is stateless, so the caller must recompose it with new flag values to change
 * selection. The caller's modifier is applied only to the Card, not to the outer Box.
 */
@Composable
internal fun ListingSummaryView(
    modifier: Modifier = Modifier,
    listing: ListingSummary,
    favorite: Favorite,
    isFavoriteBannerAvailable: Boolean,
    daysOnMarketBannerConfig: DaysOnMarketBannerConfig,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    isCanada: Boolean
) {
    // Corners are rounded only in selection mode, and a plain list row gets square edges.
    val shape = if (isSelectionMode) RoundedCornerShape(10.dp) else RectangleShape

    // The background depends only on isSelected, so a selected row is tinted even when
    // isSelectionMode is false.
    val backgroundColor = if (isSelected) colorResource(id = R.color.common_list_row_background_selected)
    else colorResource(id = android.R.color.white)

    // The outer Box layers its children in order, so the check mark declared after the Card is
    // drawn on top of it at the Box's top-start corner.
    Box {
        // In selection mode, 10.dp of padding is appended after the caller's modifier chain, which
        // shrinks the card inside its slot. That inset leaves room around the rounded card for the
        // check mark, which sits at only 3.dp from the corner.
        Card(
            modifier = if (isSelectionMode) modifier.padding(10.dp) else modifier,
            shape = shape,
            backgroundColor = backgroundColor,
            elevation = 4.dp
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Children of this Box draw in order, so the photo comes first and both badges
                // paint over it.
                Box(modifier = Modifier.fillMaxWidth()) {
                    ListingPhotoView(
                        listing = listing
                    )
                    // With showText set to false, only the indicator is requested, without a
                    // label.
                    UnreadBannerView(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 12.dp, top = 12.dp),
                        favorite = favorite,
                        showText = false
                    )
                    // The availability flag is forwarded as given, and any decision to show or
                    // hide the badge is left to FavoriteBannerView.
                    FavoriteBannerView(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 12.dp, bottom = 12.dp),
                        favorite = favorite,
                        isAvailable = isFavoriteBannerAvailable
                    )
                }
                Column(modifier = Modifier.padding(start = 12.dp, top = 7.dp, end = 5.dp, bottom = 12.dp)) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The weight of 1f with fill = false lets the status banner shrink
                            // when the row is tight but never stretch. The unweighted info banner
                            // is measured first and keeps its full width, and the status banner
                            // takes what is left.
                            ListingStatusBannerView(
                                listing = listing,
                                useSmallListingList = false,
                                modifier = Modifier
                                    .padding(end = 5.dp)
                                    .weight(1f, fill = false),
                                isCanada = isCanada
                            )
                            ListingInfoBannerView(
                                listing = listing,
                                daysOnMarketBannerConfig = daysOnMarketBannerConfig,
                                useSmallListingList = false,
                                isCanada = isCanada
                            )
                        }
                        // The whole listing is passed here, so the price view chooses which of the
                        // asking prices to show.
                        ListingPricesView(listing)
                    }

                    // This 3.dp gap and the one below separate the price, address and info blocks.
                    Spacer(Modifier.height(3.dp))

                    ListingAddressView(
                        useSmallListingList = false,
                        listing = listing
                    )

                    Spacer(Modifier.height(3.dp))

                    // Only the infos list is passed here, not the full listing.
                    ListingInfosView(
                        useSmallListingList = false,
                        infos = listing.infos
                    )
                }
            }
        }

        // Selection check mark shown over the card's top-left corner
        AnimatedVisibility(
            modifier = Modifier.padding(start = 3.dp, top = 3.dp),
            visible = isSelected,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The drawable is tinted with the brand color, and with a null content description it
            // is treated as decorative.
            Image(
                painter = painterResource(id = R.drawable.ic_check_circle_filled_24dp),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = com.alsavia.R.color.brand))
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun ListingSummaryViewPreview() {
    // The sample gives an asking price of 450000 with a previous price of 500000, plus a rental
    // price of 1500, so the price view receives one entry of each subtype.
    val listing = ListingSummary(
        address = Address(
            city = "Montreal",
            province = "Quebec",
            country = "Canada",
            postalCode = "J2H1A3",
            streetNumber = "123",
            streetName = "3rd avenue",
            streetUnit = "4",
            area = "Downtown",
            isEditable = false,
        ),
        listingStatusGroup = ListingStatusGroup(
            key = "A",
            type = ListingStatusGroupType.ACTIVE,
            color = Color("#0000FF"),
        ),
        listingStatus = ListingStatus(
            label = "Active"
        ),
        askingPrices = listOf(
            ListingPrice.AskingPrice(
                price = 450000.0,
                info = "more info",
                previousPrice = 500000.0
            ),
            ListingPrice.AskingRentalPrice(
                price = 1500.0,
                info = "more info"
            )
        ),
        dates = ListingDates(listing = LocalDate(2022, 1, 1)),
        infos = listOf(
            ListingInfo(label = "label1", info = "10"),
            ListingInfo(label = "label2", info = "534"),
            ListingInfo(label = "label3", info = "1"),
            ListingInfo(label = "label4", info = "0.5"),
        ),
    )

    // isRead = true means the unread indicator shows its read state in the preview.
    val favorite = Favorite(
        statusType = FavoriteStatusType.FAVORITE,
        listingId = "listing_id",
        creationDate = LocalDateTime(year = 2022, monthNumber = 1, dayOfMonth = 1, hour = 1, minute = 1),
        origin = "Origin",
        isRead = true,
    )

    // Selection mode is on with nothing selected, so the preview shows a rounded, inset card on a
    // white background with no check mark.
    ListingSummaryView(
        listing = listing,
        favorite = favorite,
        isFavoriteBannerAvailable = true,
        daysOnMarketBannerConfig = DaysOnMarketBannerConfig(maximumDayCount = 100),
        isSelected = false,
        isSelectionMode = true,
        isCanada = false
    )
}
