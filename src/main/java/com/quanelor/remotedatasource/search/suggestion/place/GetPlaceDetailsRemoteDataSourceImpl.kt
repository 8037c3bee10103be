/*
 * Fetches one place's details through PlaceService on the IO dispatcher and converts the remote
 * place into the domain Place with PlaceDetailsRemoteEntityMapper, passing any failure on with its
 * throwable unchanged.
 */
package com.quanelor.remotedatasource.search.suggestion.place

import com.quanelor.data.Response
import com.quanelor.data.search.suggestion.Place
import com.quanelor.datasource.remote.search.suggestion.place.GetPlaceDetailsRemoteDataSource
import com.quanelor.remotedatasource.search.PlaceService
import com.quanelor.remotedatasource.search.suggestion.place.mapper.PlaceDetailsRemoteEntityMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPlaceDetailsRemoteDataSourceImpl(
    private val placeService: PlaceService,
    private val mapper: PlaceDetailsRemoteEntityMapper,
) : GetPlaceDetailsRemoteDataSource {

    /**
     * Running on Dispatchers.IO keeps the service call off the caller's thread, and only the
     * Success branch uses the mapper.
     */
    override suspend fun getPlaceDetails(placeId: String): Response<Place> = withContext(Dispatchers.IO) {
        when (val response = placeService.getPlaceDetails(placeId = placeId)) {
            is Response.Success -> Response.Success(mapper.fromRemoteEntity(response.value))
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }
}
