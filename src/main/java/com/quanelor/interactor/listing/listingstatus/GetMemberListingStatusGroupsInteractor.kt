/*
 * Contract that returns a list of listing status groupings, taking no arguments.
 */
package com.quanelor.interactor.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGrouping

interface GetMemberListingStatusGroupsInteractor {
    fun execute(): List<ListingStatusGrouping>
}
