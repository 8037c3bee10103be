/*
 * Renders a listing's price block as a full-width column: a main price view with its info,
 * previous price and change percentage, then a second asking price only when the listing holds
 * more than one. Three previews feed it a sold listing, a single asking price, and an asking price
 * plus a rental price.
 */
package com.quanelor.mobile.presentation.ui.listing.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.data.listing.ListingPrice
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.SaleInfo
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

import kotlinx.datetime.LocalDate

@Composable
fun ListingPricesView(
    listing: ListingSummary
){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this call passes previousPrice and priceChangePercentage, so any price change
        // appears only on the main row.
        ListingPriceView(
            price = listing.price,
            info = listing.priceInfo,
            previousPrice = listing.previousPrice,
            priceChangePercentage = listing.priceChangePercentage
        )

        // A second asking price, if present, is shown below the main one
        if(listing.askingPrices.size > 1){
            // Index 1 cannot go out of range because size is checked to be above 1; a third or
            // later asking price is never shown.
            listing.askingPrices[1].let { secondaryPrice ->
                ListingPriceView(
                    price = secondaryPrice.price,
                    info = secondaryPrice.info
                )
            }
        }
    }
}

/**
 * No askingPrices are passed here, so the size check fails and only the main price view renders.
 */
@Preview
@Composable
private fun ListingPricesViewSoldPreview(){
    ListingPricesView(
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup("S", ListingStatusGroupType.SOLD),
            saleInfo = SaleInfo.Sold(
                price = 400000.0,
                info = "sold info",
                date = LocalDate(2022,1,1)
            )
        )
    )
}

/**
 * One asking price gives size 1, so no secondary row appears.
 */
@Preview
@Composable
private fun ListingPricesViewActiveSinglePricePreview(){
    ListingPricesView(
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup("S", ListingStatusGroupType.ACTIVE),
            askingPrices = listOf(ListingPrice.AskingPrice(
                price = 450000.0,
                info = "more info",
                previousPrice = 500000.0
            ))
        )
    )
}

@Preview
@Composable
private fun ListingPricesViewActiveMultiplePricePreview(){
    // With two prices, size is 2, so the AskingRentalPrice at index 1 (1500.0) renders as a second
    // row showing only its price and info.
    ListingPricesView(
        listing = ListingSummary(
            listingStatusGroup = ListingStatusGroup("S", ListingStatusGroupType.ACTIVE),
            askingPrices = listOf(
                ListingPrice.AskingPrice(
                    price = 450000.0,
                    info = "more info",
                    previousPrice = 450000.0
                ),
                ListingPrice.AskingRentalPrice(
                    price = 1500.0,
                    info = "more info"
                )
            )
        )
    )
}
