package com.quanelor.interactor_old.search.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatus

/**
 * Interactor obtaining [ListingStatus]es set by default in My Listings.
 */
interface GetMyListingDefaultStatusesInteractor {

    /**
     * Get the statuses to be set by default in My Listings.
     */
    fun execute(): List<ListingStatus>
}
