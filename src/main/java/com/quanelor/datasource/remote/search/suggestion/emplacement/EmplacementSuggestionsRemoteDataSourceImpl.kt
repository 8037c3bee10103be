/*
 * Fulfils the suggestion data source by handing each query to EmplacementApiClient and returning
 * its Response as it comes.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement

import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.common.Response

class EmplacementSuggestionsRemoteDataSourceImpl(
    private val apiClient: EmplacementApiClient
) : EmplacementSuggestionsRemoteDataSource {

    /**
     * No trimming or empty-query check happens here before the call.
     */
    override suspend fun getEmplacementSuggestions(query: String): Response<List<Emplacement>> =
        apiClient.getEmplacementSuggestions(query)
}
