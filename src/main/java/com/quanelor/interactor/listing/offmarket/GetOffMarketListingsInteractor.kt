/*
 * Declares the suspend contract for fetching off-market listings from a given URL.
 */
package com.quanelor.interactor.listing.offmarket

import com.quanelor.data.common.Response
import com.quanelor.data.common.Url
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing

interface GetOffMarketListingsInteractor {
    suspend fun execute(url: Url): Response<List<OffMarketListing>>
}
