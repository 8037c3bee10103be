package com.quanelor.remotedatasource.tracker.recolorado

import retrofit2.http.GET
import retrofit2.http.Path

interface ReColoradoEventService {
    /**
     * The path is the MLS number, zip code and event, in this order, under the tracking base URL.
     */
    @GET("{mlsNumber}/{zipCode}/{eventType}")
    suspend fun log(@Path("mlsNumber") mlsNumber: String,
                    @Path("zipCode") zipCode: String,
                    @Path("eventType") eventType: String)
}
