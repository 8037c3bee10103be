/*
 * Contract to get, replace and clear a stored list of ListingStatus values.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatus

interface MyListingDefaultStatusesLocalDataSource {
    fun get(): List<ListingStatus>

    fun update(statuses: List<ListingStatus>)

    fun clear()
}
