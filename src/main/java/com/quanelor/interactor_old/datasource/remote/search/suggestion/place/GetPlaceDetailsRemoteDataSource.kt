package com.quanelor.interactor_old.datasource.remote.search.suggestion.place

import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.common.Response

interface GetPlaceDetailsRemoteDataSource {

    /**
     * Place may be null even inside a Response, so callers check both.
     */
    suspend fun getPlaceDetails(placeId: String): Response<Place?>
}
