/*
 * Contract for fetching the full Place for a place id, wrapped in a Response.
 */
package com.quanelor.interactor_old.search.suggestion.place

import com.quanelor.data.autocompletegroup.Place
import com.quanelor.data.common.Response

interface GetPlaceDetailsInteractor {

    suspend fun execute(placeId: String): Response<Place>

}
