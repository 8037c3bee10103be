/*
 * Holds a serializable property record whose fields all default to empty strings or a default
 * address, so an absent value reads the same as a blank one.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

// ------------------------------
// مدل Property Info
// ------------------------------
@Serializable
data class PropertyInfo(
    val address: PropertyAddress = PropertyAddress(),
    val yearBuilt: String = "",
    val buildingSquareFeet: String = "",
    val lotSquareFeet: String = "",
    val bedrooms: String = "",
    val bathrooms: String = "",
    val saleDate: String = "",
    val salePrice: String = "",
) {
    /**
     * Returns true only when the address reports empty and every string field is blank;
     * whitespace-only values such as "  " also count as blank.
     */
    fun isEmpty(): Boolean {
        return address.isEmpty &&
                yearBuilt.isBlank() &&
                buildingSquareFeet.isBlank() &&
                lotSquareFeet.isBlank() &&
                bedrooms.isBlank() &&
                bathrooms.isBlank() &&
                saleDate.isBlank() &&
                salePrice.isBlank()
    }
}
