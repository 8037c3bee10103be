/*
 * Sends the given pictures update as the POST body to the base URL and returns its response.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.setpictures

import retrofit2.http.Body
import retrofit2.http.POST

interface SetPicturesService {
    @POST(".")
    suspend fun updatePictures(@Body request: SetPicturesRequest): SetPicturesResponse
}
