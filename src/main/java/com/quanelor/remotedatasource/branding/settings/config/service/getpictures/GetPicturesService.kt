/*
 * Reads the branding pictures by posting a request, a default one unless given, to the base URL.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.getpictures

import retrofit2.http.Body
import retrofit2.http.POST

interface GetPicturesService {
    @POST(".")
    suspend fun getPictures(@Body request: GetPicturesRequest = GetPicturesRequest()): GetPicturesResponse
}
