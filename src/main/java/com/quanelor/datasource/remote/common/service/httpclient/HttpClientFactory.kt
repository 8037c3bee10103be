package com.quanelor.datasource.remote.common.service.httpclient

import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.datasource.remote.common.service.connectivity.Connectivity
import com.quanelor.interactor.service.url.GetServiceUrlInteractor

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.auth.providers.BasicAuthCredentials
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.basic
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * Builds the Ktor clients of the remote data sources. Every client shares the engine given here
 * (closing a client leaves the engine open), reads and writes JSON bodies, accepts only HTTP 200
 * and turns transport failures into the app's exceptions.
 */
class HttpClientFactory internal constructor(
    private val serviceUrlInteractor: GetServiceUrlInteractor,
    private val httpResponseStatusValidator: HttpResponseStatusValidator,
    private val httpResponseExceptionValidator: HttpResponseExceptionValidator,
    private val httpClientEngine: HttpClientEngine,
    private val connectivity: Connectivity,
) {

    /**
     * Client of the main service: every request posts its JSON body to `<service url>?<requesterKey>`.
     * The service URL is read when the client is built, so an overridden URL is used by the next
     * client.
     */
    fun create(requesterKey: String): HttpClient = createClient {
        defaultRequest {
            url("${serviceUrlInteractor.execute()}?$requesterKey")
            contentType(ContentType.Application.Json)
        }
    }

    /**
     * Client of the schools search, on the main service host under the key "getSchools".
     */
    fun createForSchool(): HttpClient = createClient {
        defaultRequest {
            url("${serviceUrlInteractor.execute()}?getSchools")
        }
    }

    /**
     * Client of the Realist services; callers give the full URL of each request.
     */
    fun createForRealist(): HttpClient = createClient { }

    /**
     * Client of the create-listing token request, with basic authentication.
     */
    fun createForAIBasicAuth(): HttpClient = createClient {
        install(Auth) {
            basic {
                credentials { BasicAuthCredentials(username = "", password = "") }
            }
        }
    }

    /**
     * Client of the create-listing services, sending the given bearer token.
     */
    fun createForAIBearerAuth(bearerTokens: BearerTokens): HttpClient = createClient {
        install(Auth) {
            bearer {
                loadTokens { bearerTokens }
            }
        }
    }

    private fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient =
        HttpClient(httpClientEngine) {
            install(ContentNegotiation) {
                json(json)
            }

            HttpResponseValidator {
                validateResponse { response ->
                    httpResponseStatusValidator.validate(
                        call = response.call.request.url.toString(),
                        statusCode = response.status,
                        errorDescription = response.status.description
                    )
                }
                handleResponseExceptionWithRequest { cause, request ->
                    // A failure while the device is offline is reported as such.
                    if (!connectivity.isConnected) {
                        throw NoConnectivityException(request.url.toString())
                    }
                    httpResponseExceptionValidator.assert(request.url, cause)
                }
            }

            config()
        }

    internal companion object {
        /**
         * Responses may carry keys the remote entities do not declare. Default values (for
         * example "op" of favourite operations, "force" of the broker-link deactivation, "algo"
         * of the agent) are sent; null values are left out.
         */
        @OptIn(ExperimentalSerializationApi::class)
        val json: Json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
            isLenient = true
        }
    }
}
