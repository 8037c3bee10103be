/*
 * Reads the sale and rental sub-maps of a price payload into an asking price and an asking rental
 * price, and keeps only those whose isEmpty is false.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.ListingPrice
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingPriceRemoteEntityMapper {

    fun toListingPrices(priceData: Map<String, Any?>): List<ListingPrice> {
        // The order is fixed with sale first and rental second; either may be dropped, so the
        // result holds zero, one or two prices.
        return listOf(toAskingPrice(priceData), toAskingRentalPrice(priceData)).filter { !it.isEmpty }
    }

    private fun toAskingPrice(priceData: Map<String, Any?>): ListingPrice.AskingPrice {
        val data = RemoteServiceUtil.getKeyValueAsMap("sale", priceData) ?: mapOf()
        // A missing "val" is read as -1.0, and a missing info falls back to an empty string.
        return ListingPrice.AskingPrice(
            price = RemoteServiceUtil.getKeyValueAsDouble("val", data, -1.0),
            info = RemoteServiceUtil.getKeyValueAsString("info", data) ?: "",
            previousPrice = RemoteServiceUtil.getKeyValueAsDouble("previousVal", data)
        )
    }

    private fun toAskingRentalPrice(priceData: Map<String, Any?>): ListingPrice.AskingRentalPrice {
        val data = RemoteServiceUtil.getKeyValueAsMap("rental", priceData) ?: mapOf()
        return ListingPrice.AskingRentalPrice(
            price = RemoteServiceUtil.getKeyValueAsDouble("val", data, -1.0),
            info = RemoteServiceUtil.getKeyValueAsString("info", data) ?: ""
        )
    }

}
