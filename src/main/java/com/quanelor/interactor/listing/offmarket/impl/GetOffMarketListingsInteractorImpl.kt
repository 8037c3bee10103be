/*
 * Implements the off-market listings contract by handing the URL straight to the remote data
 * source and returning its Response unchanged. No mapping, caching or error handling happens here,
 * so whatever the data source reports reaches the caller as is.
 */
package com.quanelor.interactor.listing.offmarket.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.Url
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.datasource.remote.realist.OffMarketListingRemoteDataSource
import com.quanelor.interactor.listing.offmarket.GetOffMarketListingsInteractor

class GetOffMarketListingsInteractorImpl(
    private val offMarketListingRemoteDataSource: OffMarketListingRemoteDataSource
) : GetOffMarketListingsInteractor {
    /**
     * Being suspend, this must be called from a coroutine.
     */
    override suspend fun execute(url: Url): Response<List<OffMarketListing>> =
        offMarketListingRemoteDataSource.getOffMarketListings(url)
}
