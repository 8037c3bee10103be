/*
 * Maps a small map into a ListingInfo, taking the key from k and the value from v, with an empty
 * string for whichever is missing.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.ListingInfo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingInfoRemoteEntityMapper {

    fun toListingInfo(data: Map<String, Any?>): ListingInfo {
        return ListingInfo(
            key = RemoteServiceUtil.getKeyValueAsString(KEY, data, ""),
            value = RemoteServiceUtil.getKeyValueAsString(VALUE, data, "")
        )
    }

    private companion object {
        const val KEY = "k"
        const val VALUE = "v"
    }
}
