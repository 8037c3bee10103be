package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor_old.listing.listingstatus.GetListingStatusGroupsFromStatusKeysInteractor

/**
 * returns a list of listing status groups
 * @property listingStatusGroupLocalDataSource that retrieves all the available listing status groups from the app
 */
class GetListingStatusGroupsFromStatusKeysInteractorImpl(
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource,
) : GetListingStatusGroupsFromStatusKeysInteractor {
    override fun execute(
        listingStatusKeys: List<String>,
    ): List<ListingStatusGroup> {
        // Passed straight to the data source with no filtering, reordering or deduplication. An
        // empty key list gets whatever the data source returns for it.
        return listingStatusGroupLocalDataSource.getFromStatusKeys(listingStatusKeys)
    }
}
