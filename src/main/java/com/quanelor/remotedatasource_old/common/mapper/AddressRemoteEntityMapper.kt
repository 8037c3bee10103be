/*
 * Converts addresses between the domain Address and the short-keyed form used by the remote
 * service. toAddress reads a decoded map, and toJson builds the outgoing object using the same key
 * names for the eight text fields.
 */
package com.quanelor.remotedatasource_old.common.mapper

import com.quanelor.data.common.address.Address
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import org.json.JSONObject

class AddressRemoteEntityMapper {

    /**
     * Each read passes RemoteServiceUtil a fallback, an empty string for text and false for the
     * unnamed last argument read from "ed", so a partial map can still produce an Address.
     */
    fun toAddress(data: Map<String, Any>): Address {
        return Address(
            streetNumber = RemoteServiceUtil.getKeyValueAsString("num", data, ""),
            streetName = RemoteServiceUtil.getKeyValueAsString("stn", data, ""),
            streetUnit = RemoteServiceUtil.getKeyValueAsString("unit", data, ""),
            city = RemoteServiceUtil.getKeyValueAsString("ct", data, ""),
            area = RemoteServiceUtil.getKeyValueAsString("sub", data, ""),
            province = RemoteServiceUtil.getKeyValueAsString("st", data, ""),
            country = RemoteServiceUtil.getKeyValueAsString("co", data, ""),
            postalCode = RemoteServiceUtil.getKeyValueAsString("zp", data, ""),
            RemoteServiceUtil.getKeyValueAsBoolean("ed", data, false)
        )
    }

    fun toJson(address: Address): JSONObject {
        return JSONObject().apply {
            put("num", address.streetNumber)
            put("stn", address.streetName)
            put("unit", address.streetUnit)
            put("ct", address.city)
            put("sub", address.area)
            put("st", address.province)
            put("co", address.country)
            put("zp", address.postalCode)
        }
    }
}
