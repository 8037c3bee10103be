/*
 * Fetches autocomplete predictions for a query from PlaceService on the IO dispatcher and maps
 * each one to a domain PlaceSummary. Predictions are converted one by one through
 * PlaceSummaryRemoteEntityMapper, keeping their order. On failure, the throwable is passed on in a
 * new Failure.
 */
package com.quanelor.remotedatasource_old.search.suggestion.place

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.quanelor.data.autocompletegroup.PlaceSummary
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds
import com.quanelor.interactor_old.datasource.remote.search.suggestion.place.GetPlaceSuggestionsRemoteDataSource
import com.quanelor.remotedatasource_old.search.PlaceService
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceSummaryRemoteEntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPlaceSuggestionsRemoteDataSourceImpl(
        private val placeService: PlaceService,
        private val mapper: PlaceSummaryRemoteEntityMapper,
) : GetPlaceSuggestionsRemoteDataSource {

    /**
     * bounds may be null and is handed to the service unchanged, so how a null bounds is treated
     * is up to PlaceService.
     */
    override suspend fun getPlaceSuggestions(query: String, bounds: LatLngBounds?): Response<List<PlaceSummary>> {
        return withContext(Dispatchers.IO) {
            when (val returnValue: Response<List<AutocompletePrediction>> = placeService.getPlaceSuggestions(query, bounds)) {
                is Response.Success -> {
                    // An empty prediction list yields a Success holding an empty list, not a
                    // Failure. If the mapper throws, the exception leaves withContext instead of
                    // becoming a Failure.
                    Response.Success(returnValue.value.map {
                        mapper.fromRemoteEntity(it)
                    })
                }
                is Response.Failure -> Response.Failure(returnValue.throwable)
            }
        }
    }

}
