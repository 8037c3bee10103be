/*
 * Contract that returns the full list of listing status groups, with no input.
 */
package com.quanelor.interactor.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

interface GetListingStatusGroupsInteractor {
    fun execute(): List<ListingStatusGroup>
}
