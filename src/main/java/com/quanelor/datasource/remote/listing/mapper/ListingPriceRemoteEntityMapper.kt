package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.listing.ListingPrice
import com.quanelor.datasource.remote.listing.response.PriceRemoteEntity
import com.quanelor.datasource.remote.listing.response.RentalRemoteEntity
import com.quanelor.datasource.remote.listing.response.SaleRemoteEntity

class ListingPriceRemoteEntityMapper {

    /**
     * Always builds both a sale and a rental price, then drops those reporting isEmpty. The
     * result holds zero, one or two entries, with the sale price first.
     */
    fun toListingPrices(priceData: PriceRemoteEntity): List<ListingPrice> =
        listOf(toAskingPrice(priceData.sale), toAskingRentalPrice(priceData.rental))
            .filter { it.isEmpty.not() }

    private fun toAskingPrice(saleData: SaleRemoteEntity): ListingPrice.AskingPrice =
        ListingPrice.AskingPrice(
            price = saleData.value.toDouble(),
            info = saleData.info,
            previousPrice = saleData.previousValue.toDouble()
        )

    /**
     * Rental prices carry no previous value.
     */
    private fun toAskingRentalPrice(rentalData: RentalRemoteEntity): ListingPrice.AskingRentalPrice =
        ListingPrice.AskingRentalPrice(
            price = rentalData.value.toDouble(),
            info = rentalData.info
        )

}
