/*
 * Creates OkHttp-backed Ktor clients, applying the caller's configuration, then forcing connection
 * retries and no connect timeout.
 */
package com.quanelor.datasource.remote.common.service.httpclient

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

import java.util.concurrent.TimeUnit

internal fun httpClient(config: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClient(OkHttp) {
    // Caller settings run first, so the engine options below win.
    config()
    engine {
        config {
            retryOnConnectionFailure(true)
            // A zero connect timeout means no timeout in OkHttp
            connectTimeout(0, TimeUnit.SECONDS)
        }
    }
}
