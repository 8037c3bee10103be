/*
 * Remote contract for listing search results from a criteria map and for one listing's photos by
 * its id; both calls suspend and return Response.
 */
package com.quanelor.interactor_old.datasource.remote.search.results

import com.quanelor.data.common.Response
import com.quanelor.data.listing.Photo
import com.quanelor.data.searchresult.ListingSearchResult

interface GetListingsRemoteDataSource {

    /**
     * Criteria values may be null.
     */
    suspend fun getListings(criteria: Map<String, Any?>): Response<ListingSearchResult>

    suspend fun getListingPhotos(listingId: String): Response<List<Photo>>
}
