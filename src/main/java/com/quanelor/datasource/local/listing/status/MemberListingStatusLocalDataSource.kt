/*
 * Contract to read, replace and wipe a stored list of ListingStatusGrouping values.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatusGrouping

interface MemberListingStatusLocalDataSource {
    fun getAll(): List<ListingStatusGrouping>

    fun update(listingStatusGrouping: List<ListingStatusGrouping>)

    fun clean()
}
