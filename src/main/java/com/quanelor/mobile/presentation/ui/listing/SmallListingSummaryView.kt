/*
 * Draws one listing as a fixed-height card for a compact list: a photo column on the left carries
 * unread and status banners, and a text column on the right shows type, prices and address. Two
 * flags drive the look. Selection mode changes the card's inset and corner shape, and the selected
 * flag changes the background colour and fades a check icon over the card's top-left corner. The
 * outer Box stacks that icon after the Card so it draws on top. A preview composes the view from
 * hand-built sample data.
 */
package com.quanelor.mobile.presentation.ui.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quanelor.data.common.Color
import com.quanelor.data.common.address.Address
import com.quanelor.data.listing.ListingDates
import com.quanelor.data.listing.ListingInfo
import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.mobile.presentation.ui.listing.banner.UnreadBannerView
import com.quanelor.mobile.presentation.ui.listing.banner.listingstatus.ListingStatusBannerView
import com.quanelor.mobile.presentation.ui.listing.price.ListingPricesView
import com.alsavia.R

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * The caller's modifier reaches only the Card, not the outer Box. The favorite is used only by the
 * unread banner, and isCanada only by the status banner.
 */
@Composable
fun SmallListingSummaryView(
    modifier: Modifier = Modifier,
    listing: ListingSummary,
    favorite: Favorite,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    isCanada: Boolean,
) {
    // The card and the photo box share this height, so the photo fills the card exactly. Changing
    // one without the other would leave a gap or clip the photo.
    val cardHeight = 110.dp

    // In selection mode the card is inset 10dp on each side. Otherwise it spans the full width
    // given by the caller's modifier.
    val cardModifier = if (isSelectionMode) {
        modifier
            .padding(10.dp, 0.dp, 10.dp, 0.dp)
            .height(cardHeight)
    } else {
        modifier
            .height(cardHeight)
    }
    val cardElevation = 4.dp
    // Corners are rounded only in selection mode, matching the inset. Full-width rows stay square.
    val cardShape = if (isSelectionMode) RoundedCornerShape(10.dp) else RectangleShape
    // The selected colour is a separate choice from selection mode, so an unselected card in
    // selection mode still gets the white background.
    val cardBackgroundColor = if (isSelected) {
        colorResource(id = R.color.common_list_row_background_selected)
    } else {
        colorResource(id = android.R.color.white)
    }

    val enter = fadeIn()
    val exit = fadeOut()

    // Children of a Box draw in order. Declaring AnimatedVisibility after the Card puts the check
    // icon above the card and its elevation.
    Box(modifier = Modifier) {
        Card(
            modifier = cardModifier,
            shape = cardShape,
            backgroundColor = cardBackgroundColor,
            elevation = cardElevation
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The photo column is fixed at 125dp by the card height. The unread banner keeps
                // the Box's default top-start alignment, while the status banner is pinned
                // bottom-start, so the two do not overlap.
                Box(
                    modifier = Modifier
                        .size(125.dp, cardHeight)
                ) {

                    ListingPhotoView(useSmallListingList = true, listing = listing)

                    UnreadBannerView(
                        isSmall = true,
                        Modifier.padding(start = 3.dp, top = 5.dp),
                        favorite = favorite
                    )

                    ListingStatusBannerView(
                        useSmallListingList = true,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 3.dp, end = 3.dp, bottom = 5.dp),
                        listing = listing,
                        isCanada = isCanada
                    )
                }

                Spacer(modifier = Modifier.width(5.dp))
                // The 110dp height minus 4dp padding top and bottom leaves 102dp. SpaceEvenly
                // splits the free space around the three text rows.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(0.dp, 4.dp, 0.dp, 4.dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.Start
                ) {
                    ListingTypeView(listing = listing)
                    ListingPricesView(listing = listing)
                    ListingAddressView(useSmallListingList = true, listing = listing)
                }
            }
        }

        // Visibility follows only isSelected, not isSelectionMode. A selected card shows the icon
        // even outside selection mode. The 3dp start and top padding sit it just inside the
        // corner.
        AnimatedVisibility(
            visible = isSelected,
            modifier = Modifier.padding(3.dp, 3.dp, 0.dp, 0.dp),
            enter = enter,
            exit = exit
        ) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "checked",
                tint = colorResource(id = R.color.secondary)
            )
        }
    }
}

/**
 * The preview uses selection mode with nothing selected, so it shows the inset rounded white card
 * with no check icon.
 */
@Composable
@Preview
private fun SmallListingSummaryViewPreview() {

    val listingStatusGroup = ListingStatusGroup(
        key = "A",
        type = ListingStatusGroupType.ACTIVE,
        color = Color(hexColorString = "#0000FF")
    )

    // The empty key exercises the status banner with a missing field.
    val listingStatus = ListingStatus(
        key = "",
        label = "Active"
    )

    // The first price carries a previousPrice above its price, and the second is a rental price,
    // so the prices view gets both kinds of entry to lay out.
    val listingPrices = listOf<ListingPrice>(
        ListingPrice.AskingPrice(
            price = 450000.0,
            info = "more info",
            previousPrice = 500000.0
        ),
        ListingPrice.AskingRentalPrice(
            price = 1500.0,
            info = "more info"
        )
    )

    val listingDates = ListingDates(
        listing = LocalDate(2022, 1, 1)
    )

    val address = Address(
        streetNumber = "123",
        streetName = "3rd avenue",
        streetUnit = "4",
        city = "Montreal",
        area = "Downtown",
        province = "Quebec",
        country = "Canada",
        postalCode = "J2H1A3",
        isEditable = false
    )

    // Four label/info pairs fill the summary's infos list.
    val listingInfo = listOf(
        ListingInfo(
            label = "label1",
            info = "10"
        ),
        ListingInfo(
            label = "label2",
            info = "534"
        ),
        ListingInfo(
            label = "label3",
            info = "1"
        ),
        ListingInfo(
            label = "label4",
            info = "0.5"
        )
    )

    // Only the fields set here are given, so the summary's other fields fall back to their
    // defaults.
    val listing = ListingSummary(
        address = address,
        listingStatusGroup = listingStatusGroup,
        listingStatus = listingStatus,
        askingPrices = listingPrices,
        dates = listingDates,
        infos = listingInfo
    )

    // The favorite is marked read, which gives the unread banner its read state.
    SmallListingSummaryView(
        modifier = Modifier,
        listing = listing,
        favorite = Favorite(
            listingId = "listing_id",
            statusType = FavoriteStatusType.FAVORITE,
            creationDate = LocalDateTime(2022, 1, 1, 1, 1, 0, 0),
            origin = "Origin",
            isRead = true
        ),
        isSelected = false,
        isSelectionMode = true,
        isCanada = false
    )
}
