/*
 * Translates PhoneType values to short remote text codes and back; each of the five types
 * round-trips to itself.
 */
package com.quanelor.datasource.remote.common.data.mapper

import com.quanelor.data.common.phone.PhoneType

class PhoneTypeRemoteEntityMapper {

    /**
     * The when covers every PhoneType value, so a new enum value fails to compile until it gets a
     * code.
     */
    fun toRemoteEntity(type: PhoneType): String = when (type) {
        PhoneType.CELLULAR -> "cell"
        PhoneType.RESIDENTIAL -> "res"
        PhoneType.OFFICE -> "off"
        PhoneType.FAX -> "fax"
        PhoneType.OTHER -> "oth"
    }

    // Unknown remote codes fall back to cellular
    fun toPhoneType(type: String): PhoneType = when (type) {
        "cell" -> PhoneType.CELLULAR
        "res" -> PhoneType.RESIDENTIAL
        "off" -> PhoneType.OFFICE
        "fax" -> PhoneType.FAX
        "oth" -> PhoneType.OTHER
        else -> PhoneType.CELLULAR
    }
}
