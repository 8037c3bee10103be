/*
 * Declares the contract for storing a new listing list display format.
 */
package com.quanelor.interactor.preferences

import com.quanelor.data.searchresult.ListingListFormat

interface SetListingListFormatInteractor {
    fun execute(listingListFormat: ListingListFormat)
}
