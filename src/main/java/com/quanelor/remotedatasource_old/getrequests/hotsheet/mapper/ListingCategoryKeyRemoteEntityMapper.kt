/*
 * Maps each string in the config's "propertyTypes" list to a ListingCategoryKey, keeping the list
 * order.
 */
package com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper

import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingCategoryKeyRemoteEntityMapper {

    fun toListingCategoryKeys(configs: Map<out Any?, Any?>) : List<ListingCategoryKey> =
        RemoteServiceUtil.getKeyValueAsStringsList("propertyTypes", configs)
            .map{ ListingCategoryKey(it) }
}
