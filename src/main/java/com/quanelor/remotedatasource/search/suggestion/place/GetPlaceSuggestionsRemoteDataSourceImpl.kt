/*
 * Looks up place suggestions for a text query limited to a LatLngBounds area, calling PlaceService
 * on the IO dispatcher and mapping each remote result to a PlaceSummary in the same order.
 */
package com.quanelor.remotedatasource.search.suggestion.place

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.suggestion.PlaceSummary
import com.quanelor.datasource.remote.search.suggestion.place.GetPlaceSuggestionsRemoteDataSource
import com.quanelor.remotedatasource.search.PlaceService
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceSummaryRemoteEntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPlaceSuggestionsRemoteDataSourceImpl(
    private val placeService: PlaceService,
    private val mapper: PlaceSummaryRemoteEntityMapper,
) : GetPlaceSuggestionsRemoteDataSource {
    override suspend fun getPlaceSuggestions(query: String, bounds: LatLngBounds): Response<List<PlaceSummary>> {
        return withContext(Dispatchers.IO) {
            // A Failure is rebuilt with the same throwable rather than mapped, so callers see the
            // service's own error, and an empty success list stays an empty list.
            when (val response = placeService.getPlaceSuggestions(query, bounds = bounds)) {
                is Response.Success -> Response.Success(response.value.map { place -> mapper.fromRemoteEntity(place) })
                is Response.Failure -> Response.Failure(response.throwable)
            }
        }
    }
}
