/*
 * Contract that maps a list of listing status group types to the matching listing status groups,
 * returned as a list.
 */
package com.quanelor.interactor.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

interface GetListingStatusGroupsFromTypesInteractor {
    fun execute(listingStatusGroupTypes: List<ListingStatusGroupType>): List<ListingStatusGroup>
}
