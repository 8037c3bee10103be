/*
 * Remote contract that fetches a Place's details by place id, wrapped in Response.
 */
package com.quanelor.interactor_old.datasource.remote.search.suggestion.place

import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.common.Response

interface GetPlaceDetailsRemoteDataSource {

    suspend fun getPlaceDetails(placeId: String): Response<Place>
}
