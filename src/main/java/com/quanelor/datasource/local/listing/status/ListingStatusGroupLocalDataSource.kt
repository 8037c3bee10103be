/*
 * Contract for a stored list of ListingStatusGroup: read it with a fallback, filter it by status
 * keys, group keys or group types, replace it, or wipe it.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

interface ListingStatusGroupLocalDataSource {
    fun getAll(default: List<ListingStatusGroup>): List<ListingStatusGroup>

    fun getFromStatusKeys(listingStatusKeys: List<String>): List<ListingStatusGroup>

    fun getFromGroupKeys(listingStatusGroupKeys: List<String>): List<ListingStatusGroup>

    fun getFromGroupTypes(listingStatusGroupType: List<ListingStatusGroupType>): List<ListingStatusGroup>

    fun update(listingStatusGroups: List<ListingStatusGroup>)

    fun clean()
}
