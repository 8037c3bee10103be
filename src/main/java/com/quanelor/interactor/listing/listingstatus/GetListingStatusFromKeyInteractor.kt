/*
 * Contract that resolves listing status keys into statuses, for one key or for a whole list.
 */
package com.quanelor.interactor.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatus

interface GetListingStatusFromKeyInteractor {
    fun execute(listingStatusKey: String): ListingStatus

    fun execute(listingStatusKey: List<String>): List<ListingStatus>
}
