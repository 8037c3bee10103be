/*
 * Contract for loading off-market listings from a given URL, with the outcome wrapped in Response.
 */
package com.quanelor.datasource.remote.realist

import com.quanelor.data.common.Response
import com.quanelor.data.common.Url
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing

interface OffMarketListingRemoteDataSource {
    suspend fun getOffMarketListings(url: Url): Response<List<OffMarketListing>>
}
