/*
 * Maps phone numbers between the remote map and JSON forms and the PhoneNumber model, translating
 * PhoneType subtypes to and from short string keys.
 */
package com.quanelor.remotedatasource.common.mapper

import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType

import org.json.JSONException
import org.json.JSONObject

class PhoneNumberRemoteEntityMapper {

    @Throws(JSONException::class)
    fun toJson(phoneNumber: PhoneNumber, isForUpdate: Boolean): JSONObject{
        val json = JSONObject()
        if (isForUpdate) json.put("id", phoneNumber.id)
        json.put("val", phoneNumber.phoneNumber)
        json.put("ext", phoneNumber.extension)
        json.put("type", getPhoneTypeKey(phoneNumber.phoneType))
        return json
    }

    /**
     * Missing values become empty strings, and a missing or unknown type becomes Other. isEdited
     * is true only when ed prints as "1": Int 1 or the string "1" gives true, while 1.0 or "true"
     * gives false.
     */
    fun toEntity(data : Map<String,Any>) : PhoneNumber {
        val type = data["type"]?.toString()?: ""
        val phoneType = getPhoneTypeEntity(type)
        val id = data["id"]?.toString() ?: ""
        val number = data["val"]?.toString() ?: ""
        val extension = data["ext"]?.toString() ?: ""
        val label = data["label"]?.toString() ?: ""
        val isEdited = data["ed"]?.toString() == "1"
        return PhoneNumber(
                phoneType,
                id,
                number,
            extension,
                label,
                isEdited
        )
    }

    private fun getPhoneTypeKey( phoneType: PhoneType) : String {
        // The when has no else branch, so adding a PhoneType subtype stops this compiling until it
        // gets a key here and a matching case in getPhoneTypeEntity.
        return when(phoneType){
            is PhoneType.Cellular -> { "cell" }
            is PhoneType.Fax -> {"fax" }
            is PhoneType.Office -> {"off"}
            is PhoneType.Residential -> {"res"  }
            is PhoneType.Other ->  {"oth"}
        }
    }

    fun getPhoneTypeEntity( key: String ) : PhoneType {
        return when (key) {
            "cell" -> { PhoneType.Cellular()  }
            "fax" -> {PhoneType.Fax()  }
            "off" -> { PhoneType.Office()  }
            "res" -> {PhoneType.Residential() }
            else ->  PhoneType.Other()
        }
    }

}
