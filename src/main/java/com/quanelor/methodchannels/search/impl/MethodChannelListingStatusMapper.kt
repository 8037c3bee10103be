/*
 * Serialises ListingStatus objects with Gson and nests the array under a listingStatusJson key
 * inside a StringObject.
 */
package com.quanelor.methodchannels.search.impl

import com.google.gson.Gson
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.flutterapi.FlutterApi

class MethodChannelListingStatusMapper {
    fun toStringObject(statuses:List<ListingStatus>) : FlutterApi.StringObject {
        val listingStatusesJson = FlutterApi.StringObject()
        // An empty list yields {"listingStatusJson":[]}, so Dart always receives an object.
        listingStatusesJson.jsonString = "{\"listingStatusJson\":"+Gson().toJson(statuses)+"}"
        return listingStatusesJson
    }
}
