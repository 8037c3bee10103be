package com.quanelor.data.common.phone

import kotlinx.serialization.Serializable

/**
 * An object which represents multiple phone numbers.
 *
 * @property values List of phone numbers.
 */
@Serializable
data class PhoneNumbers(
    val values: List<PhoneNumber> = listOf(),
) {
    /**
     * Default phone number.
     * Default real phone number would be the first cellular one. If there's no cellular number, it will be the first phone number.
     */
    val defaultPhoneNumber: PhoneNumber
        get() {
            return getDefaultForType(PhoneType.CELLULAR)
        }

    fun getDefaultForType(phoneType: PhoneType): PhoneNumber {
        if (values.isEmpty()) {
            return PhoneNumber()
        }

        val getFirstForType = getFirstForType(phoneType)
        // A matching number that is blank is treated as no match, so the first entry is returned,
        // even if it is also blank.
        return if (getFirstForType.isEmpty) values.first() else getFirstForType
    }

    fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    private fun getFirstForType(phoneType: PhoneType): PhoneNumber {
        var phoneNumber: PhoneNumber? = null
        for (numberToMapTo in values) {
            if (numberToMapTo.type == phoneType) {
                phoneNumber = numberToMapTo
                break
            }
        }
        // The blank placeholder lets the caller check isEmpty instead of null.
        return phoneNumber ?: PhoneNumber()
    }
}
