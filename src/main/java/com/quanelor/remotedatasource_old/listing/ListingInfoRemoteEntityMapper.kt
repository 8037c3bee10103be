/*
 * Maps one key-value entry into ListingInfo, the label from "k" and the info from "v", each empty
 * when absent.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.ListingInfo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingInfoRemoteEntityMapper {
    fun toListingInfo(data: Map<String, Any?>): ListingInfo {
        return ListingInfo(
            label = RemoteServiceUtil.getKeyValueAsString("k", data, ""),
            info = RemoteServiceUtil.getKeyValueAsString("v", data, "")
        )
    }

}
