/*
 * Serializable postal address whose fields all default to blank strings, with a check for whether
 * any location field holds text.
 */
package com.quanelor.data.common.address

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val streetNumber: String = "",
    val streetName: String = "",
    val streetUnit: String = "",
    val city: String = "",
    val area: String = "",
    val province: String = "",
    val country: String = "",
    val postalCode: String = "",
    val isEditable: Boolean = false
) {

    companion object {
        /**
         * A getter, so each access builds a new all-default Address rather than sharing one
         * instance.
         */
        val emptyInstance: Address
            get() = Address()
    }

    /**
     * Whitespace-only fields count as blank, and isEditable is ignored, so an editable address
     * with no text is still empty.
     */
    fun isEmpty() =
        streetNumber.isBlank() &&
            streetName.isBlank() &&
            streetUnit.isBlank() &&
            city.isBlank() &&
            area.isBlank() &&
            province.isBlank() &&
            country.isBlank() &&
            postalCode.isBlank()
}
