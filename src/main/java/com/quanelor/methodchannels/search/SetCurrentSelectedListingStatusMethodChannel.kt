/*
 * Contract for telling Flutter which listing statuses are currently selected.
 */
package com.quanelor.methodchannels.search

import com.quanelor.data.listing.listingstatus.ListingStatus

interface SetCurrentSelectedListingStatusMethodChannel {
    fun execute(satuses:List<ListingStatus>)
}
