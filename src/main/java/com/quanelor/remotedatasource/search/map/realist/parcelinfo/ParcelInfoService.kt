/*
 * Retrofit interface that posts a raw XML string body and returns a ParcelInfoEntity built by the
 * configured converter.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo

import com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity.ParcelInfoEntity
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ParcelInfoService {
    @POST
    suspend fun get(@Url url: String,
                    @Body xml: String): ParcelInfoEntity
}
