/*
 * Declares a local store of PhoneTypeLabel entries that updateAll replaces together, read per
 * PhoneType as a short label, a long label or a key string.
 */
package com.quanelor.datasource.local.phonetypelabel

import com.quanelor.data.phone.PhoneType
import com.quanelor.data.phone.PhoneTypeLabel

interface PhoneTypeLabelLocalDataSource {
    fun updateAll(phoneTypeLabels: List<PhoneTypeLabel>)

    fun getPhoneTypeShortLabel(phoneType: PhoneType): String

    fun getPhoneTypeLongLabel(phoneType: PhoneType): String

    fun getPhoneTypeKey(phoneType: PhoneType): String
}
