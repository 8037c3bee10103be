package com.quanelor.interactor_old.search.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatus

/**
 * Interactor updating [ListingStatus]es set by default in My Listings.
 */
interface UpdateMyListingDefaultStatusesInteractor {

    /**
     * Update the default statuses set in My Listings with the given params.
     *
     * @param statuses Statuses to be set by default in My Listings.
     */
    fun execute(statuses: List<ListingStatus>)
}
