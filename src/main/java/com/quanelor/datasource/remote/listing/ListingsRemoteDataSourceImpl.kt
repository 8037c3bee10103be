/*
 * Serves listing summary lookups by forwarding the Criterias to ListingSummariesApiClient. Its
 * Response is returned unchanged, with no mapping or caching.
 */
package com.quanelor.datasource.remote.listing

import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.search.Criterias

class ListingsRemoteDataSourceImpl(
    private val apiClient: ListingSummariesApiClient
) : ListingsRemoteDataSource {

    override suspend fun getListingSummaries(criterias: Criterias): Response<List<ListingSummary>> =
        apiClient.getListingSummaries(criterias)
}
