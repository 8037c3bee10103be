/*
 * Declares a suspending fetch of OffMarketListing values from a URL given by the caller, returned
 * as a list wrapped in a Response.
 */
package com.quanelor.datasource.remote.listing.offmarket.offmarketlisting

import com.quanelor.data.Response
import com.quanelor.data.listing.offmarket.offmarketlisting.OffMarketListing
import java.net.URL

interface OffMarketListingRemoteDataSource {
    suspend fun getOffMarketListings(url: URL): Response<List<OffMarketListing>>
}
