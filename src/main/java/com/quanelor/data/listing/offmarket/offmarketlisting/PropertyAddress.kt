/*
 * Serializable street address whose parts all default to blank, so absent fields decode without
 * error.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class PropertyAddress(
    val houseNumber: String = "",
    val preDirection: String = "",
    val streetName: String = "",
    val addressMode: String = "",
    val unitNumber: String = "",
    val city: String = "",
    val state: String = "",
) {
    /**
     * True only when every part is blank or whitespace, so a single filled field such as city
     * makes it non-empty.
     */
    val isEmpty: Boolean
        get() =
            houseNumber.isBlank() &&
                preDirection.isBlank() &&
                streetName.isBlank() &&
                addressMode.isBlank() &&
                unitNumber.isBlank() &&
                city.isBlank() &&
                state.isBlank()
}
