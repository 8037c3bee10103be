/*
 * Wraps the Gson JSON array of listing status groups in an object under a statuses key and returns
 * it as a StringObject.
 */
package com.quanelor.methodchannels.refvalues.listingstatus.impl

import com.google.gson.Gson
import com.quanelor.flutterapi.FlutterApi

class MethodChannelListingStatusGroupMapper {
    fun toStringObject(listingStatusGroups:List<Any>): FlutterApi.StringObject {
        val listingStatusGroupsJson = FlutterApi.StringObject()
        // For example, ["A","B"] becomes {"statuses":["A","B"]}, and an empty list gives
        // {"statuses":[]}.
        listingStatusGroupsJson.jsonString = "{\"statuses\":"+Gson().toJson(listingStatusGroups) + "}"
        return listingStatusGroupsJson
    }
}
