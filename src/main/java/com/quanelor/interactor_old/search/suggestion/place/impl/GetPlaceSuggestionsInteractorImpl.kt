/*
 * Implements the place-suggestions contract by forwarding the query and bounds unchanged to the
 * remote data source. Its Response, whether success or failure, reaches the caller as is, and no
 * query is checked or trimmed first.
 */
package com.quanelor.interactor_old.search.suggestion.place.impl

import com.quanelor.data.autocompletegroup.PlaceSummary
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds
import com.quanelor.interactor_old.datasource.remote.search.suggestion.place.GetPlaceSuggestionsRemoteDataSource
import com.quanelor.interactor_old.search.suggestion.place.GetPlaceSuggestionsInteractor

class GetPlaceSuggestionsInteractorImpl(
    private val getPlaceSuggestionsRemoteDataSource: GetPlaceSuggestionsRemoteDataSource,
) : GetPlaceSuggestionsInteractor {

    override suspend fun execute(
        query: String,
        bounds: LatLngBounds,
    ): Response<List<PlaceSummary>> {
        return getPlaceSuggestionsRemoteDataSource.getPlaceSuggestions(query, bounds)
    }
}
