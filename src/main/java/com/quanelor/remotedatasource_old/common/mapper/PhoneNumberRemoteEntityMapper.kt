/*
 * Maps phone numbers between the domain PhoneNumber and the service's short-keyed form. toJson
 * builds outgoing JSON and toEntity reads a decoded map, with phone types carried as short string
 * codes by the two type helpers.
 */
package com.quanelor.remotedatasource_old.common.mapper

import com.quanelor.data.common.phone.PhoneNumber
import com.quanelor.data.common.phone.PhoneType
import org.json.JSONObject

class PhoneNumberRemoteEntityMapper {

    fun toJson(phoneNumber: PhoneNumber, isForUpdate: Boolean): JSONObject {
        return JSONObject().apply {
            // The id is written only for updates, so a create request carries no id key.
            if (isForUpdate) {
                put("id", phoneNumber.id)
            }
            put("val", phoneNumber.number)
            put("ext", phoneNumber.extension)
            put("type", getPhoneTypeKey(phoneNumber.type))
        }
    }

    /**
     * Missing values become empty strings. The "ed" flag is true only when its string form is
     * exactly "1", so "0", "true" or an absent key give false.
     */
    fun toEntity(data: Map<String, Any>): PhoneNumber {
        return PhoneNumber(
            data["id"]?.toString() ?: "",
            getPhoneTypeEntity(data["type"]?.toString() ?: ""),
            data["val"]?.toString() ?: "",
            data["ext"]?.toString() ?: "",
            data["label"]?.toString() ?: "",
            data["ed"]?.toString() == "1"
        )
    }

    private fun getPhoneTypeKey(type: PhoneType): String {
        return when(type) {
            PhoneType.CELLULAR -> "cell"
            PhoneType.FAX -> "fax"
            PhoneType.OFFICE -> "off"
            PhoneType.RESIDENTIAL -> "res"
            PhoneType.OTHER -> "oth"
        }
    }

    /**
     * Any unrecognised or empty code falls back to OTHER, just as "oth" would.
     */
    fun getPhoneTypeEntity(key: String): PhoneType {
        return when(key) {
            "cell" -> PhoneType.CELLULAR
            "fax" -> PhoneType.FAX
            "off" -> PhoneType.OFFICE
            "res" -> PhoneType.RESIDENTIAL
            else -> PhoneType.OTHER
        }
    }
}
