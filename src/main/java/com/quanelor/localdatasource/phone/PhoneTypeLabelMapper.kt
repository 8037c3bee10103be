/*
 * Converts phone type labels and phone types to and from their serializable forms. A label is
 * converted by mapping its phone type and copying both text labels. A phone type is stored as a
 * fixed subclass name plus its key, and it is read back by matching that name.
 */
package com.quanelor.localdatasource.phone

import com.quanelor.data.phone.PhoneType
import com.quanelor.data.phone.PhoneTypeLabel

class PhoneTypeLabelMapper {

    /**
     * Calls the PhoneType overload for the nested type, so the same name table applies to labels.
     */
    fun toSerializable(phoneTypeLabel: PhoneTypeLabel) = PhoneTypeLabelSerializable(
        phoneType = toSerializable(phoneTypeLabel.phoneType),
        shortLabel = phoneTypeLabel.shortLabel,
        longLabel = phoneTypeLabel.longLabel
    )

    /**
     * Example: a stored entry named Fax with key K comes back as PhoneType.Fax(K), with both
     * labels copied unchanged.
     */
    fun fromSerializable(serializable: PhoneTypeLabelSerializable) = PhoneTypeLabel(
        phoneType = fromSerializable(serializable.phoneType),
        shortLabel = serializable.shortLabel,
        longLabel = serializable.longLabel
    )

    /**
     * The type is stored by the name of its subclass, with its key beside it.
     */
    fun toSerializable(phoneType: PhoneType) = PhoneTypeSerializable(
        phoneTypeString = when (phoneType) {
            is PhoneType.Cellular -> CELLULAR
            is PhoneType.Residential -> RESIDENTIAL
            is PhoneType.Office -> OFFICE
            is PhoneType.Fax -> FAX
            is PhoneType.Other -> OTHER
        },
        phoneTypeKey = phoneType.key
    )

    /**
     * An unknown name gives Other.
     */
    fun fromSerializable(serializable: PhoneTypeSerializable): PhoneType = when (serializable.phoneTypeString) {
        // Each known name rebuilds its own subclass, and the stored key is reused as it is.
        CELLULAR -> PhoneType.Cellular(serializable.phoneTypeKey)
        RESIDENTIAL -> PhoneType.Residential(serializable.phoneTypeKey)
        OFFICE -> PhoneType.Office(serializable.phoneTypeKey)
        FAX -> PhoneType.Fax(serializable.phoneTypeKey)
        else -> PhoneType.Other(serializable.phoneTypeKey)
    }

    /**
     * These strings are written to storage, so renaming one makes earlier stored entries of that
     * type decode as Other.
     */
    companion object {
        private const val CELLULAR = "Cellular"
        private const val RESIDENTIAL = "Residential"
        private const val OFFICE = "Office"
        private const val FAX = "Fax"
        /**
         * Reading has no branch for this name; such entries reach the else case, which also yields
         * Other.
         */
        private const val OTHER = "Other"
    }
}
