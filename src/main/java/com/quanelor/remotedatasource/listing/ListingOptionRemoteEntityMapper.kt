/*
 * Maps one toolbar entry into a ListingOption, reading the action from a and the key from k, each
 * defaulting to an empty string.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.ListingOption
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingOptionRemoteEntityMapper {

    fun toListingOption(data: Map<String, Any?>): ListingOption {
        return ListingOption(
            action = RemoteServiceUtil.getKeyValueAsString(ACTION, data, ""),
            key = RemoteServiceUtil.getKeyValueAsString(KEY, data, "")
        )
    }

    private companion object {
        const val ACTION = "a"
        const val KEY = "k"
    }
}
