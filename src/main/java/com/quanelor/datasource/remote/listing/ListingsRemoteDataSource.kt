/*
 * Contract for loading listing summaries that match the given Criterias from a remote source.
 */
package com.quanelor.datasource.remote.listing

import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.search.Criterias

interface ListingsRemoteDataSource {
    suspend fun getListingSummaries(criterias: Criterias): Response<List<ListingSummary>>
}
