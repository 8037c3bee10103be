/*
 * Declares a suspending lookup of one Place's details by place id, in a Response.
 */
package com.quanelor.datasource.remote.search.suggestion.place

import com.quanelor.data.Response
import com.quanelor.data.search.suggestion.Place

interface GetPlaceDetailsRemoteDataSource {
    suspend fun getPlaceDetails(placeId: String): Response<Place>
}
