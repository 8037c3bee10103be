/*
 * Requests OAuth authorization for a redirect URL through an ApiClientPoster and maps the reply to
 * a User.Agent.Oauth. One request and one key serve every attempt, and each attempt sends, checks
 * the decoded status with assertResponse, then decodes the body. How retries go depends on the
 * kind of the first failure, and any error that escapes becomes Response.Failure rather than being
 * thrown.
 */
package com.quanelor.datasource.remote.authentication.oauth

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.authentication.oauth.request.AuthorizeRequest
import com.quanelor.datasource.remote.authentication.oauth.response.AuthorizeResponse
import com.quanelor.datasource.remote.authentication.oauth.response.mapper.AuthorizationRemoteEntityMapper
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster

import io.ktor.client.call.body

class AuthorizeApiClient(
    private var apiClientPoster: ApiClientPoster
) {

    /**
     * Exceptions from sending, asserting, retrying or mapping all land in the outer catch, so
     * callers only ever get Success or Failure.
     */
    suspend fun authorize(redirectUrl: String): Response<User.Agent.Oauth> = try {
        val authorizeRequest = AuthorizeRequest(AuthorizeRequest.Body(redirectUrl))
        val requestKey = getRequestKey()
        val authorizeResponse: AuthorizeResponse = try {
            val httpResponse = apiClientPoster.internalSendRequest(
                requestKey,
                authorizeRequest
            )
            // The body is decoded once here for the status check and again on the next line for
            // the result.
            apiClientPoster.assertResponse(
                httpResponse.body<AuthorizeResponse>().status,
                authorizeRequest.encodeToString(),
                requestKey
            )
            httpResponse.body()
        } catch (ex: Throwable) {
            // If this single extra attempt fails, its error goes straight to the outer catch with
            // no further attempts.
            if (ex is InvalidServiceUrlException) {
                // An invalid service URL gets exactly one more attempt
                val httpResponse = apiClientPoster.internalSendRequest(
                    requestKey,
                    authorizeRequest
                )
                apiClientPoster.assertResponse(
                    httpResponse.body<AuthorizeResponse>().status,
                    authorizeRequest.encodeToString(),
                    requestKey
                )
                httpResponse.body()
            } else {
                // Retrying is decided by the latest failure; the latest failure is rethrown
                var retryResponse: AuthorizeResponse? = null
                var lastException = ex
                // Both interactors must accept the latest error. For example, a first failure A
                // that passes starts a retry, and if that retry fails with B, only B decides
                // whether a third attempt happens.
                while (retryResponse == null &&
                    apiClientPoster.canRetryExceptionInteractor.execute(lastException) &&
                    apiClientPoster.shouldRetryExceptionInteractor.execute(lastException)
                ) {
                    try {
                        val httpResponse = apiClientPoster.internalSendRequest(
                            requestKey,
                            authorizeRequest
                        )
                        apiClientPoster.assertResponse(
                            httpResponse.body<AuthorizeResponse>().status,
                            authorizeRequest.encodeToString(),
                            requestKey
                        )
                        retryResponse = httpResponse.body()
                    } catch (retryEx: Throwable) {
                        lastException = retryEx
                    }
                }
                // This is null only when the interactors refused a retry, and the rethrown error
                // is turned into Response.Failure by the outer catch.
                retryResponse ?: throw lastException
            }
        }

        Response.Success(
            AuthorizationRemoteEntityMapper()
                .toUserAuthenticationOauth(authorizeResponse.body.authorizationRemoteEntity)
        )
    } catch (ex: Throwable) {
        Response.Failure(ex)
    }

    /**
     * The same key is passed to internalSendRequest and assertResponse on every attempt.
     */
    @Suppress("SameReturnValue")
    fun getRequestKey() = "authorize"
}
