/*
 * Reads the listing list format straight from the local preferences data source. It adds no
 * fallback, caching or conversion of its own.
 */
package com.quanelor.interactor.preferences.impl

import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource
import com.quanelor.interactor.preferences.GetListingListFormatInteractor

class GetListingListFormatInteractorImpl(
    private val listingListFormatLocalDataSource: ListingListFormatLocalDataSource
) : GetListingListFormatInteractor {
    override fun execute(): ListingListFormat {
        return listingListFormatLocalDataSource.getListingListFormat()
    }
}
