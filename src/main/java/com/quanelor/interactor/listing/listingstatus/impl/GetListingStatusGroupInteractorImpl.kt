package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor

/**
 * returns the listing status group for a group key, or an empty group if none matches
 * @property listingStatusGroupLocalDataSource that retrieves all the available listing status groups from the app
 */
class GetListingStatusGroupInteractorImpl(
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource,
) : GetListingStatusGroupInteractor {
    override fun execute(listingStatusGroupKey: String): ListingStatusGroup {
        // If several groups match, only the first is used. No match gives a default
        // ListingStatusGroup instead of null.
        return listingStatusGroupLocalDataSource.getFromGroupKeys(listOf(listingStatusGroupKey)).firstOrNull() ?: ListingStatusGroup()
    }
}
