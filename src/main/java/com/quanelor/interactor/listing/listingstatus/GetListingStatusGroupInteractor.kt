/*
 * Contract that resolves a single listing status group from its string key.
 */
package com.quanelor.interactor.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

interface GetListingStatusGroupInteractor {
    fun execute(listingStatusGroupKey: String): ListingStatusGroup
}
