/*
 * Reads the sale and rental sections of a price map into typed ListingPrice values and returns
 * only the non-empty ones. Both sections use the same val and info field names, but only the sale
 * section carries previousVal as a prior price.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.ListingPrice
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

import java.math.BigDecimal

class ListingPriceRemoteEntityMapper {

    /**
     * The order is fixed as sale, then rental, and any price whose isEmpty is true is dropped, so
     * the list holds zero, one or two entries.
     */
    fun toListingPrices(priceData: Map<String, Any?>): List<ListingPrice> {
        return listOf(
            toAskingPrice(priceData),
            toAskingRentalPrice(priceData)
        ).filterNot { it.isEmpty }
    }

    /**
     * A missing sale section becomes an empty map, which leaves value and prior price at
     * BigDecimal.ZERO and info empty.
     */
    private fun toAskingPrice(priceData: Map<String, Any?>): ListingPrice.AskingPrice {
        val askingPriceData = RemoteServiceUtil.getKeyValueAsMap(KEY_ASKING_PRICE, priceData).orEmpty()
        return ListingPrice.AskingPrice(
            value = RemoteServiceUtil.getKeyValueAsBigDecimal(KEY_PRICE, askingPriceData) ?: BigDecimal.ZERO,
            additionalInfo = RemoteServiceUtil.getKeyValueAsString(KEY_ADDITIONAL_INFO, askingPriceData).orEmpty(),
            priorPrice = RemoteServiceUtil.getKeyValueAsBigDecimal(KEY_PRIOR_PRICE, askingPriceData) ?: BigDecimal.ZERO
        )
    }

    /**
     * Uses the same defaults as the sale price, but reads no prior price.
     */
    private fun toAskingRentalPrice(priceData: Map<String, Any?>): ListingPrice.AskingRentalPrice {
        val rentalPriceData = RemoteServiceUtil.getKeyValueAsMap(KEY_RENTAL_PRICE, priceData).orEmpty()
        return ListingPrice.AskingRentalPrice(
            value = RemoteServiceUtil.getKeyValueAsBigDecimal(KEY_PRICE, rentalPriceData) ?: BigDecimal.ZERO,
            additionalInfo = RemoteServiceUtil.getKeyValueAsString(KEY_ADDITIONAL_INFO, rentalPriceData).orEmpty()
        )
    }

    private companion object {
        const val KEY_PRICE = "val"
        const val KEY_ADDITIONAL_INFO = "info"
        const val KEY_PRIOR_PRICE = "previousVal"
        const val KEY_ASKING_PRICE = "sale"
        const val KEY_RENTAL_PRICE = "rental"
    }
}
