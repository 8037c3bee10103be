/*
 * Holds a postal address as plain strings that default to empty, plus an edit flag, and implements
 * java.io.Serializable.
 */
package com.quanelor.data.address

import java.io.Serializable

data class Address(
    val streetNumber: String = "",
    val streetName: String = "",
    val streetUnit: String = "",
    val city: String = "",
    val area: String = "",
    val province: String = "",
    val country: String = "",
    val postalCode: String = "",
    val isEditable: Boolean = false,
) : Serializable {

    /**
     * True only when all eight text fields are blank, meaning empty or whitespace. isEditable is
     * ignored, so an empty address can still be editable.
     */
    val isEmpty: Boolean
        get() = streetNumber.isBlank() && streetName.isBlank() && streetUnit.isBlank() &&
                city.isBlank() && area.isBlank() && province.isBlank() && country.isBlank() && postalCode.isBlank()
}
