/*
 * Holds serializable owner and tax-billing details for an off-market listing; every field defaults
 * to an empty string, so missing keys still decode.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class OwnerInfo(
    val ownerName: String = "",
    val secondaryOwnerName: String = "",
    val taxBillingAddress: String = "",
    val taxBillingCityState: String = "",
    val taxBillingZip: String = "",
    val taxBillingZipPlusFour: String = "",
    val ownerVesting: String = "",
    val ownerOccupied: String = "",
) {
    /**
     * True only when all eight fields are blank, and whitespace-only counts as blank, so a default
     * instance is empty.
     */
    fun isEmpty(): Boolean {
        return ownerName.isBlank() &&
                secondaryOwnerName.isBlank() &&
                taxBillingAddress.isBlank() &&
                taxBillingCityState.isBlank() &&
                taxBillingZip.isBlank() &&
                taxBillingZipPlusFour.isBlank() &&
                ownerVesting.isBlank() &&
                ownerOccupied.isBlank()
    }

    /**
     * Joins address, city-state and zip with single spaces, omitting zipPlusFour and keeping blank
     * parts, so an empty zip leaves a trailing space.
     */
    fun getFullTaxBillingAddress(): String {
        return listOf(
            taxBillingAddress,
            taxBillingCityState,
            taxBillingZip
        ).joinToString(" ")
    }
}
