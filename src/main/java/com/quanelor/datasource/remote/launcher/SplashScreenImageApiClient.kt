/*
 * Downloads the raw bytes at a URL with an HTTP GET. The result comes back as a Response value
 * instead of being thrown.
 */
package com.quanelor.datasource.remote.launcher

import com.quanelor.data.common.Response
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class SplashScreenImageApiClient constructor(
    private val engine: HttpClientEngine,
) {
    suspend fun getSplashScreenImage(
        url: String
    ): Response<ByteArray> =
        try {
            // Each call builds its own HttpClient on the injected engine, and use closes that
            // client once the body is read.
            val byteArray = HttpClient(engine).use { client ->
                client.prepareRequest {
                    url(url)
                    method = HttpMethod.Get
                }.execute().body<ByteArray>()
            }
            Response.Success(byteArray)
        } catch (e: Throwable) {
            Response.Failure(e)
        }

}
