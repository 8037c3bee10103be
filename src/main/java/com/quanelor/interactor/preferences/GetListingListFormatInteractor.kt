/*
 * Declares the contract for reading the stored listing list display format.
 */
package com.quanelor.interactor.preferences

import com.quanelor.data.searchresult.ListingListFormat

interface GetListingListFormatInteractor {
    fun execute(): ListingListFormat
}
