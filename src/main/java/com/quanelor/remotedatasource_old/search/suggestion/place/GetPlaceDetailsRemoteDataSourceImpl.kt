/*
 * Fetches one place's details from PlaceService on the IO dispatcher and converts the result for
 * the domain layer. A success value goes through PlaceDetailsRemoteEntityMapper into a domain
 * Place, while a failure keeps its throwable in a new domain-typed Failure.
 */
package com.quanelor.remotedatasource_old.search.suggestion.place

import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.common.Response
import com.quanelor.interactor_old.datasource.remote.search.suggestion.place.GetPlaceDetailsRemoteDataSource
import com.quanelor.remotedatasource_old.search.PlaceService
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceDetailsRemoteEntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPlaceDetailsRemoteDataSourceImpl(
        private val placeService: PlaceService,
        private val mapper: PlaceDetailsRemoteEntityMapper,
        ) : GetPlaceDetailsRemoteDataSource {

    override suspend fun getPlaceDetails(placeId: String): Response<Place> {
        return withContext(Dispatchers.IO) {
            // The when covers both Response cases. The Failure branch copies only the throwable
            // into a new Response<Place>, so nothing else from the failed call reaches the caller.
            when (val returnValue: Response<com.google.android.libraries.places.api.model.Place> =
                    placeService.getPlaceDetails(placeId)) {
                is Response.Success -> Response.Success(mapper.fromRemoteEntity(returnValue.value))
                is Response.Failure -> Response.Failure(returnValue.throwable)
            }
        }
    }

}
