/*
 * Declares a suspending fetch of PlaceSummary suggestions for a text query and the given
 * LatLngBounds, returned in a Response.
 */
package com.quanelor.datasource.remote.search.suggestion.place

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.suggestion.PlaceSummary

interface GetPlaceSuggestionsRemoteDataSource {
    suspend fun getPlaceSuggestions(query: String, bounds: LatLngBounds): Response<List<PlaceSummary>>
}
