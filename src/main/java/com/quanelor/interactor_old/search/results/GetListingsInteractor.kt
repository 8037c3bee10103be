package com.quanelor.interactor_old.search.results

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.ListingSearchResult

/**
 * Runs a listing search; the criteria values may be null.
 */
interface GetListingsInteractor {
    suspend fun getListings(criteria: Map<String, Any?>): Response<ListingSearchResult>
}
