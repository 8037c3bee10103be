/*
 * Each create call builds a new Ktor client on the shared engine. The client's requests default to
 * the tracking base URL, and a failure while the device is offline is reported as a
 * NoConnectivityException.
 */
package com.quanelor.datasource.remote.common.service.httpclient

import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.datasource.remote.common.service.connectivity.Connectivity

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.defaultRequest

/**
 * Builds the client of the REcolorado event tracking; request paths are resolved against the
 * tracking base URL.
 */
class ReColoradoEventLoggerHttpClientFactory(
    private val engine: HttpClientEngine,
    private val connectivity: Connectivity,
) {

    private val defaultUrl = "https://metrics.example/events/tracking/TRACKING_ID"

    fun create(): HttpClient = HttpClient(engine) {
        defaultRequest {
            // The trailing slash makes a relative path resolve under the last segment instead of
            // replacing it, so a request to click goes to .../tracking/TRACKING_ID/click.
            url("$defaultUrl/")
        }
        HttpResponseValidator {
            // When the device is online this handler does nothing, so the original exception
            // propagates unchanged; no status validation is installed here, so a reply is not
            // turned into an error because of its status code.
            handleResponseExceptionWithRequest { _, request ->
                if (!connectivity.isConnected) {
                    throw NoConnectivityException(request.url.toString())
                }
            }
        }
    }
}
