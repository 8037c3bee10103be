/*
 * Gets an access token by sending a client-credentials POST to the token endpoint under the base
 * URL from CreateListingUrlRepository, using a client built for basic auth. The decoded access
 * token is wrapped as Response.Success, and anything thrown along the way becomes Response.Failure
 * instead of reaching the caller.
 */
package com.quanelor.datasource.remote.createListing

import com.quanelor.data.common.Response
import com.quanelor.data.common.Token
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.repository.createListing.CreateListingUrlRepository
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use

class CreateListingTokenApiClient(
    private val httpClientFactory: HttpClientFactory,
    private val createListingUrlRepository: CreateListingUrlRepository
) {
    private val serviceKey = "oauth/token"
    private val grantTypeName = "grant_type"
    private val grantTypeValue = "client_credentials"

    private val testName = "test"
    private val testValue = "d"

    suspend fun getToken(): Response<Token> = try {
        createListingUrlRepository.getTokenBaseUrl().let { baseUrl ->
            val url = baseUrl + serviceKey

            // use closes the client when the block ends, so each call builds and closes its own
            // client.
            val tokenResponse: GetTokenResponse = httpClientFactory.createForAIBasicAuth().use { client ->
                val statement = HttpStatement(
                    HttpRequestBuilder().apply {
                        url(url)
                        // This runs after url(url), so the query parameters are added to the URL
                        // that was just set.
                        url {
                            parameters.append(grantTypeName, grantTypeValue)
                            parameters.append(testName, testValue)
                        }
                        method = HttpMethod.Post
                    },
                    client
                )

                // body() decodes the reply into GetTokenResponse, the declared type, and a decode
                // error lands in the catch below.
                statement.execute().body()
            }

            Response.Success(Token(tokenResponse.accessToken))
        }
    } catch (e: Throwable) {
        Response.Failure(e)
    }
}
