/*
 * Holds one sale record of an off-market listing as serializable text fields that default to empty
 * strings, and lets callers test whether the record carries any content.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class MarketSaleInfo(
    val recordingDate: String = "",
    val saleDate: String = "",
    val salePrice: String = "",
    val pricePerSquareFeet: String = "",
    val deedType: String = "",
    val ownerName: String = "",
    val secondaryOwnerName: String = "",
    val sellerName: String = "",
) {
    /**
     * Returns true only when all eight fields are blank, so whitespace-only values count as empty;
     * a salePrice of "250000" alone makes it false.
     */
    fun isEmpty(): Boolean {
        return recordingDate.isBlank() &&
                saleDate.isBlank() &&
                salePrice.isBlank() &&
                pricePerSquareFeet.isBlank() &&
                deedType.isBlank() &&
                ownerName.isBlank() &&
                secondaryOwnerName.isBlank() &&
                sellerName.isBlank()
    }
}
