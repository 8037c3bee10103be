/*
 * Sends a broker-link activation request and wraps the mapped outcome in a Response, either for a
 * bare code or for the code and lead id stored on a consumer user. Both public entry points go
 * through sendActivateBrokerLink, which builds the request, hands it to receiveWithRetry and turns
 * any Throwable into Response.Failure. receiveWithRetry makes one extra attempt after an
 * InvalidServiceUrlException. For other failures it keeps retrying while the poster's two
 * interactors both accept the latest exception. sendAndReceive posts through the poster and lets
 * assertResponse reject the status before the body is returned.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation

import com.quanelor.data.branding.BrokerLinkActivationResult
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.branding.brokerlink.activation.data.mapper.BrokerLinkActivationResultRemoteEntityMapper
import com.quanelor.datasource.remote.branding.brokerlink.activation.request.ActivateBrokerLinkRequest
import com.quanelor.datasource.remote.branding.brokerlink.activation.response.ActivateBrokerLinkResponse
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body

class ActivateBrokerLinkApiClient(
    private val brokerLinkActivationResultRemoteEntityMapper: BrokerLinkActivationResultRemoteEntityMapper,
    private var apiClientPoster: ApiClientPoster,
) {
    /**
     * A bare code carries no lead id, so the request body gets a null leadId.
     */
    suspend fun activateBrokerLink(code: String) : Response<BrokerLinkActivationResult> {
        return sendActivateBrokerLink(
            code = code,
            leadId = null
        )
    }

    suspend fun validateBrokerLink(user: User.Consumer) : Response<BrokerLinkActivationResult> {
        return with(user) {
            sendActivateBrokerLink(
                code = getBrandedCodeFromUser(this),
                leadId = getLeadIdFromUser(this)
            )
        }
    }

    /**
     * Only the Lead subtype carries a lead id, and every other consumer yields null.
     */
    private fun getLeadIdFromUser(user: User.Consumer) : String? {
        return if(user is User.Consumer.Lead) {
            user.leadId
        } else {
            null
        }
    }

    /**
     * Consumer subtypes other than the three listed fall to the else branch and still send a
     * request.
     */
    private fun getBrandedCodeFromUser(user: User.Consumer): String {
        return when(user) {
            is User.Consumer.HalfBranded -> user.code
            is User.Consumer.Lead -> user.code
            is User.Consumer.Branded -> user.code
            else -> ""
        }
    }
    private suspend fun sendActivateBrokerLink(
        code: String,
        leadId: String?
    ) : Response<BrokerLinkActivationResult> {
        return try {
            val request = ActivateBrokerLinkRequest(
                body = ActivateBrokerLinkRequest.Body(
                    code = code,
                    leadId = leadId
                )
            )
            val response = receiveWithRetry(
                apiClientPoster,
                requestKey = getRequestKey(),
                request
            )
            // The mapper gets the code that was sent together with the decoded body, so the result
            // can reflect the code even if the body omits it.
            Response.Success(
                brokerLinkActivationResultRemoteEntityMapper.toBrokerLinkActivationResult(
                    code,
                    response.body
                )
            )
        } catch (exception: Throwable) {
            Response.Failure(exception)
        }
    }

    private suspend fun receiveWithRetry(
        apiClientPoster: ApiClientPoster,
        requestKey: String,
        request: ActivateBrokerLinkRequest
    ): ActivateBrokerLinkResponse {

        // The invalid-URL attempt sits inside a catch clause, so if it fails too, that exception
        // leaves the method directly and never reaches the generic retry loop below.
        try {
            return sendAndReceive(
                apiClientPoster,
                requestKey,
                request
            )
        } catch (invalidServiceUrlException: InvalidServiceUrlException) {
            // Second attempt to get a request in case the first was with an invalid Url
            return sendAndReceive(
                apiClientPoster,
                requestKey,
                request
            )
        } catch (exception: Throwable) {
            // Retry decisions are based on the latest failure; the latest failure is rethrown
            var currentException = exception
            // The && short-circuits, so shouldRetry is asked only after canRetry accepts. There is
            // no attempt counter, so only the interactors end the loop.
            while (
                apiClientPoster.canRetryExceptionInteractor.execute(currentException) &&
                apiClientPoster.shouldRetryExceptionInteractor.execute(currentException)
            ) {
                try {
                    return sendAndReceive(
                        apiClientPoster,
                        requestKey,
                        request
                    )
                } catch (internalException: Throwable) {
                    currentException = internalException
                }
            }
            // This runs only when an interactor declines, and it rethrows the most recent failure
            // rather than the first.
            throw currentException
        }
    }

    private suspend fun sendAndReceive(
        apiClientPoster: ApiClientPoster,
        requestKey: String,
        request: ActivateBrokerLinkRequest
    ): ActivateBrokerLinkResponse {
        val httpResponse = apiClientPoster.internalSendRequest(requestKey, request)
        val response: ActivateBrokerLinkResponse = httpResponse.body()

        // A rejected status throws here, before the body is returned, and that throw feeds the
        // retry logic in receiveWithRetry.
        apiClientPoster.assertResponse(
            response.status,
            request.encodeToString(),
            requestKey
        )

        return httpResponse.body()
    }

    /**
     * The same key goes to both internalSendRequest and assertResponse for every attempt.
     */
    fun getRequestKey() : String {
        return "activateBrokerLink"
    }
}
