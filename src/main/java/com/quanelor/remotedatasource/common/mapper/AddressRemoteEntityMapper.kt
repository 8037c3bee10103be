/*
 * Converts addresses between the remote short-key map and the Address model, and builds the JSON
 * object sent back. Both directions use the same keys, so a key renamed in one method must be
 * renamed in the other.
 */
package com.quanelor.remotedatasource.common.mapper

import com.quanelor.data.address.Address
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

import org.json.JSONException
import org.json.JSONObject

class AddressRemoteEntityMapper {

    /**
     * Each text field is read with an empty-string fallback passed in, and the edit flag with
     * false, so a map missing keys still yields an Address rather than failing.
     */
    fun toAddress(data: Map<String, Any>): Address {
        val streetNumber: String = RemoteServiceUtil.getKeyValueAsString("num", data, "")
        val streetName: String = RemoteServiceUtil.getKeyValueAsString("stn", data, "")
        val streetUnit: String = RemoteServiceUtil.getKeyValueAsString("unit", data, "")
        val city: String = RemoteServiceUtil.getKeyValueAsString("ct", data, "")
        val area: String = RemoteServiceUtil.getKeyValueAsString("sub", data, "")
        val province: String = RemoteServiceUtil.getKeyValueAsString("st", data, "")
        val country: String = RemoteServiceUtil.getKeyValueAsString("co", data, "")
        val postalCode: String = RemoteServiceUtil.getKeyValueAsString("zp", data, "")
        val isEdit: Boolean = RemoteServiceUtil.getKeyValueAsBoolean("ed", data, false)

        return Address(
            streetNumber,
            streetName,
            streetUnit,
            city,
            area,
            province,
            country,
            postalCode,
            isEdit
        )
    }

    @Throws(JSONException::class)
    fun toJson(address: Address): JSONObject {
        val json = JSONObject()
        json.put("num", address.streetNumber)
        json.put("stn", address.streetName)
        json.put("unit", address.streetUnit)
        json.put("ct", address.city)
        json.put("sub", address.area)
        json.put("st", address.province)
        json.put("co", address.country)
        json.put("zp", address.postalCode)

        return json
    }
}
