/*
 * Implements the place-details contract by passing the id straight to the remote data source. Its
 * Response comes back unchanged, with no caching, mapping or error handling added at this layer.
 */
package com.quanelor.interactor_old.search.suggestion.place.impl

import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.common.Response
import com.quanelor.interactor_old.datasource.remote.search.suggestion.place.GetPlaceDetailsRemoteDataSource
import com.quanelor.interactor_old.search.suggestion.place.GetPlaceDetailsInteractor

class GetPlaceDetailsInteractorImpl(
    private val getPlaceDetailsRemoteDataSource: GetPlaceDetailsRemoteDataSource,
) : GetPlaceDetailsInteractor {
    override suspend fun execute(placeId: String): Response<Place> {
        return getPlaceDetailsRemoteDataSource.getPlaceDetails(placeId)
    }
}
