/*
 * Contract to read, replace and wipe a stored list of ListingStatusGroup values.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

interface DefaultStatusGroupLocalDataSource {
    fun getAll(): List<ListingStatusGroup>

    fun update(listingStatusGroups: List<ListingStatusGroup>)

    fun clean()
}
