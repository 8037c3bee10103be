/*
 * Declares how short and long display labels for phone types are saved in bulk and read back one
 * at a time with a fallback.
 */
package com.quanelor.datasource.local.phone

import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data.common.phone.PhoneTypeLabel

interface PhoneTypeLabelLocalDataSource {

    fun update(phoneTypeLabels : List<PhoneTypeLabel>)

    fun getShortLabel(phoneType: PhoneType, defaultValue : String = "") : String

    fun getLongLabel(phoneType: PhoneType, defaultValue : String = "") : String
}
