/*
 * Fetches a rewritten listing description from a remote AI service using a bearer token obtained
 * on each call. modify runs the token interactor first, and a failed token result ends the call
 * without any request. On success it appends serviceKey to the repository's base URL and sends
 * message and clip as query parameters through a new client. It then returns the decoded
 * description, and any exception thrown is returned as Response.Failure.
 */
package com.quanelor.datasource.remote.createListing.modifydescription

import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.interactor.createlisting.GetCreateListingTokenInteractor
import com.quanelor.repository.createListing.CreateListingUrlRepository
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import kotlin.io.use

class ModifyDescriptionApiClient(
    private val getCreateListingTokenInteractor: GetCreateListingTokenInteractor,
    private val httpClientFactory: HttpClientFactory,
    private val createListingUrlRepository: CreateListingUrlRepository,
) {
    /**
     * Appended to the base URL with no separator, so a base URL ending in a slash gives
     * ".../ModifyDescription".
     */
    private val serviceKey = "ModifyDescription"

    suspend fun modify(clip: String, message: String): Response<String> {
        return try {
            val tokenResponse = getCreateListingTokenInteractor.execute()
            if (tokenResponse is Response.Failure) {
                return Response.Failure(tokenResponse.throwable)
            }

            // The failure case returned above, so this cast expects Success; any other result type
            // would throw and be caught below.
            val token = (tokenResponse as Response.Success).value

            val url = createListingUrlRepository.getListingBaseUrl() + serviceKey
            val httpClient = httpClientFactory.createForAIBearerAuth(BearerTokens(token.token, ""))
            // use closes the client after the request, even when it throws, so each call creates
            // and disposes of its own client.
            httpClient.use { client ->
                val response: HttpResponse = client.get(url) {
                    url {
                        parameters.append("message", message)
                        parameters.append("clip", clip)
                    }
                }

                val res: ModifyDescriptionResponse =
                    response.body<ModifyDescriptionResponse>()

                Response.Success(res.description)
            }
        } catch (throwable: Throwable) {
            Response.Failure(throwable)
        }
    }
}
