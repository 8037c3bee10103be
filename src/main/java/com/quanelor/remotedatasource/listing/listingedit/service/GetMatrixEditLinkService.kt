/*
 * Posts the given edit-link request to the base URL and returns the listing edit link response.
 */
package com.quanelor.remotedatasource.listing.listingedit.service

import retrofit2.http.Body
import retrofit2.http.POST

interface GetMatrixEditLinkService {
    @POST(".")
    suspend fun getMatrixEditLink(@Body request: GetMatrixEditLinkRequest): GetListingEditLinkResponse
}
