/*
 * Implements the off-market listing data source by passing the URL straight to the API client, so
 * callers receive its Response unchanged, including the generic failure on errors.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting

import com.quanelor.data.common.Response
import com.quanelor.data.common.Url
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import com.quanelor.datasource.remote.realist.OffMarketListingRemoteDataSource

class OffMarketListingRemoteDataSourceImpl(
    private val offMarketListingApiClient: OffMarketListingApiClient,
) : OffMarketListingRemoteDataSource {
    override suspend fun getOffMarketListings(url: Url): Response<List<OffMarketListing>> {
        return offMarketListingApiClient.get(url)
    }
}
