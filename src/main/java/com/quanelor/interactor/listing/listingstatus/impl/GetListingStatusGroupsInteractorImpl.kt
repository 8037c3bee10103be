package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor

/**
 * returns a list of listing status groups
 * @property listingStatusGroupLocalDataSource that retrieves all the available listing status groups from the app
 */
class GetListingStatusGroupsInteractorImpl(
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource,
) : GetListingStatusGroupsInteractor {
    override fun execute(): List<ListingStatusGroup> {
        // Passes the same empty-list argument used by the other interactors that call getAll, and
        // returns the list unchanged.
        return listingStatusGroupLocalDataSource.getAll(emptyList())
    }
}
