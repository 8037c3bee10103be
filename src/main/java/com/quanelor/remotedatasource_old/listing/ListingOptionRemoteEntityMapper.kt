/*
 * Maps one toolbar entry into a ListingOption, its key from "a" and its label from "k", each empty
 * when absent.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.ListingOption
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingOptionRemoteEntityMapper {

    fun toListingOption(data: Map<String, Any?>): ListingOption {
        return ListingOption(
            key = RemoteServiceUtil.getKeyValueAsString("a", data, ""),
            label = RemoteServiceUtil.getKeyValueAsString("k", data, "")
        )
    }

}
