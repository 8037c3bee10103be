/*
 * Declares a suspending contract that returns a listing's photos wrapped in a Response.
 */
package com.quanelor.interactor_old.search.results

import com.quanelor.data.common.Response
import com.quanelor.data.listing.Photo

/**
 * Fetches photos for one listing.
 */
interface GetListingPhotosInteractor {
    suspend fun execute(listingId: String): Response<List<Photo>>
}
