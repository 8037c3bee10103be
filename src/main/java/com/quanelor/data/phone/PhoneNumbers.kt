/*
 * Wraps a serializable list of phone numbers and picks one to show for a given type. When there is
 * no usable match it falls back to the first entry, and it returns an empty PhoneNumber when the
 * list is empty.
 */
package com.quanelor.data.phone

import java.io.Serializable

data class PhoneNumbers(val items: List<PhoneNumber> = emptyList()) : Serializable {

    /**
     * Example: for items [Office 555, Cellular blank], a Cellular lookup finds the blank entry,
     * which isEmpty, so Office 555 is returned.
     */
    fun getDefaultForType(phoneType: PhoneType): PhoneNumber {
        return if (items.isEmpty()) PhoneNumber() else getFirstForType(phoneType).let {
            if (it.isEmpty()) items.first() else it
        }
    }

    /**
     * Matching uses data-class equality, so types match only when both class and key are equal.
     */
    private fun getFirstForType(phoneType: PhoneType) : PhoneNumber = items.firstOrNull { it.phoneType == phoneType } ?: PhoneNumber()

    val defaultPhoneNumber: PhoneNumber
        get() = getDefaultForType(PhoneType.Cellular())

    fun isEmpty() = items.isEmpty()
}
