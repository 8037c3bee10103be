/*
 * Posts the given version-change request to the base URL and returns the response.
 */
package com.quanelor.remotedatasource.version.service

import retrofit2.http.Body
import retrofit2.http.POST

interface GetVersionChangeService {
    @POST(".")
    suspend fun getVersionChange(@Body request: GetVersionChangeRequest): GetVersionChangeResponse
}
