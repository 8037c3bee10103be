package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.ListingOption
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingOptionRemoteEntityMapper {

    /**
     * id is read from "a" and name from "k". Either becomes an empty string when missing.
     */
    fun toListingOption(data: Map<String, Any?>): ListingOption {
        return ListingOption(
            id = RemoteServiceUtil.getKeyValueAsString("a", data, ""),
            name = RemoteServiceUtil.getKeyValueAsString("k", data, "")
        )
    }

}
