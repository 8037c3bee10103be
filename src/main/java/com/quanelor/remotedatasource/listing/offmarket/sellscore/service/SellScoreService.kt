/*
 * Retrofit API that POSTs to a URL chosen by the caller and returns the raw body as text.
 */
package com.quanelor.remotedatasource.listing.offmarket.sellscore.service

import retrofit2.http.POST
import retrofit2.http.Url

interface SellScoreService {

    @POST
    suspend fun getSellScore(@Url url: String?): String
}
