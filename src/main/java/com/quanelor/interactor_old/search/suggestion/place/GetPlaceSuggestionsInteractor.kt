/*
 * Contract for fetching place summaries that match a query within given LatLngBounds, wrapped in a
 * Response.
 */
package com.quanelor.interactor_old.search.suggestion.place

import com.quanelor.data.autocompletegroup.PlaceSummary
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds

interface GetPlaceSuggestionsInteractor {

    suspend fun execute(query: String, bounds: LatLngBounds): Response<List<PlaceSummary>>

}
