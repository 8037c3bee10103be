package com.quanelor.remotedatasource.realist

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface RealistSessionIdService {
    /**
     * The URL is given per call, and the SOAP envelope is sent as the body.
     */
    @POST
    suspend fun getSessionId(@Url url: String,
                             @Body xml: String): RealistSessionIdResponse
}
