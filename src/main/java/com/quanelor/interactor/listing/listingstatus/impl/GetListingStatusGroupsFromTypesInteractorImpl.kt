package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor

/**
 * Returns a list of listing status groups from the provided listing status group types
 * @property listingStatusGroupLocalDataSource: the data source responsible for fetching the groups
 */
class GetListingStatusGroupsFromTypesInteractorImpl(
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource,
) : GetListingStatusGroupsFromTypesInteractor {
    /**
     * No checks are added here. The order, duplicates and empty-input result all come unchanged
     * from getFromGroupTypes.
     */
    override fun execute(
        listingStatusGroupTypes: List<ListingStatusGroupType>,
    ): List<ListingStatusGroup> =
        listingStatusGroupLocalDataSource.getFromGroupTypes(listingStatusGroupTypes)
}
