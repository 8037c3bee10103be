/*
 * Posts the given authorize request to the base URL and returns its entity.
 */
package com.quanelor.remotedatasource.oauth.service

import retrofit2.http.Body
import retrofit2.http.POST

internal interface AuthorizeService {
    @POST(".")
    suspend fun authorize(@Body request: AuthorizeRequest): AuthorizeEntity
}
