/*
 * Serializable phone entry in which every field has a default, so PhoneNumber() builds an empty
 * cellular entry with no id.
 */
package com.quanelor.data.phone

import java.io.Serializable

data class PhoneNumber(
    val phoneType: PhoneType = PhoneType.Cellular(),
    val id: String = "",
    val phoneNumber: String = "",
    val extension: String = "",
    val label: String = "",
    val isEditable: Boolean = false
) : Serializable {

    /**
     * A blank or whitespace-only number counts as empty, whatever the id, label or extension hold.
     */
    fun isEmpty(): Boolean {
        return phoneNumber.isBlank()
    }

}
