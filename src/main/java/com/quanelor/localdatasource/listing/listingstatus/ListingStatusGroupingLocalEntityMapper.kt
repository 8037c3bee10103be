/*
 * Builds the local entity of a ListingStatusGrouping from its label and only the key of each
 * group, in list order.
 */
package com.quanelor.localdatasource.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGrouping

class ListingStatusGroupingLocalEntityMapper {

    fun toLocalEntity(listingStatusGrouping: ListingStatusGrouping) = ListingStatusGroupingLocalEntity(
        label = listingStatusGrouping.label,
        groupKeys = listingStatusGrouping.groups.map { it.key }
    )
}
