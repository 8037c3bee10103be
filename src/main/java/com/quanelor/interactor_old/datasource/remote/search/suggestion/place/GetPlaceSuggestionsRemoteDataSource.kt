/*
 * Remote contract that turns a text query, plus optional LatLngBounds, into a list of place
 * summaries wrapped in Response.
 */
package com.quanelor.interactor_old.datasource.remote.search.suggestion.place

import com.quanelor.data.autocompletegroup.PlaceSummary
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds

interface GetPlaceSuggestionsRemoteDataSource {

    /**
     * Bounds may be null.
     */
    suspend fun getPlaceSuggestions(query: String, bounds: LatLngBounds?): Response<List<PlaceSummary>>
}
