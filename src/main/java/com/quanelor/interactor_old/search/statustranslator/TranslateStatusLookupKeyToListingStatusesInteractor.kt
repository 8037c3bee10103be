/*
 * Contract that maps a list of lookup keys to listing statuses.
 */
package com.quanelor.interactor_old.search.statustranslator

import com.quanelor.data.listing.listingstatus.ListingStatus

interface TranslateStatusLookupKeyToListingStatusesInteractor {
    fun execute(lookupKeyList: List<String>): List<ListingStatus>
}
