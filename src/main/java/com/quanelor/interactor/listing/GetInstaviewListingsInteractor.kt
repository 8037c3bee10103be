package com.quanelor.interactor.listing

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.ListingSearchResult

/**
 * Interactor to get the list of listings to show in instaview.
 */
interface GetInstaviewListingsInteractor {
    /**
     * Returns the list of listings to show in instaview.
     */
    suspend fun execute(): Response<ListingSearchResult>
}
