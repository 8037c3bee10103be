/*
 * Contract that maps listing status groups to a list of string lookup search keys.
 */
package com.quanelor.interactor_old.search.statustranslator

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

interface TranslateStatusGroupToLookupSearchKeyInteractor {
    fun execute(listingStatusGroups: List<ListingStatusGroup>): List<String>
}
