/*
 * Fetches the confirmation text for a broker link deactivation. getBrokerLinkDeactivationMessage
 * builds a request from the user's access code and the notification token, sends it through
 * sendWithRetry, and wraps the outcome in a Response, so failures come back as Response.Failure.
 * send posts the request through the shared ApiClientPoster under the key deactivateBrokerLink and
 * checks the reply's status before returning the decoded body.
 */
package com.quanelor.datasource.remote.branding.brokerlink.deactivation

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.request.GetDeactivateBrokerLinkMessageRequest
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.response.GetDeactivateBrokerLinkMessageResponse
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body

/**
 * Asks for the deactivation without "force", so the service answers with the confirmation text
 * to show before the real deactivation.
 */
internal class BrokerLinkDeactivationMessageApiClient(
    private var apiClientPoster: ApiClientPoster,
) {
    suspend fun getBrokerLinkDeactivationMessage(
        user: User,
        notificationToken: String?,
    ): Response<String> = try {
        // A blank access code is sent as null rather than as an empty string.
        val request = GetDeactivateBrokerLinkMessageRequest(
            body = GetDeactivateBrokerLinkMessageRequest.Body(
                code = user.currentAccessCode.ifBlank { null },
                deviceToken = notificationToken,
            ),
        )

        val response = sendWithRetry(
            request = request,
            requestKey = getRequestKey(),
        )

        // A reply without a confirmation message gives an empty string, not a failure.
        Response.Success(response.body.confirmationMessage.orEmpty())
    } catch (throwable: Throwable) {
        Response.Failure(throwable)
    }

    private suspend fun sendWithRetry(
        request: GetDeactivateBrokerLinkMessageRequest,
        requestKey: String,
    ): GetDeactivateBrokerLinkMessageResponse {
        try {
            return send(
                request = request,
                requestKey = requestKey,
            )
        } catch (throwable: Throwable) {
            // An InvalidServiceUrlException gets exactly one more attempt outside the retry loop;
            // if that attempt fails, its exception propagates without further retries.
            if (throwable is InvalidServiceUrlException) {
                return send(
                    request = request,
                    requestKey = requestKey,
                )
            }

            // Other failures are retried for as long as both interactors accept the latest
            // exception. Each failed retry replaces lastThrowable, so the checks always judge the
            // newest error, and that error is the one thrown when they refuse. For example, a
            // first failure is retried, the retry fails with an error both interactors reject, and
            // that second error is thrown.
            var lastThrowable = throwable
            while (
                apiClientPoster.canRetryExceptionInteractor.execute(lastThrowable) &&
                apiClientPoster.shouldRetryExceptionInteractor.execute(lastThrowable)
            ) {
                try {
                    return send(
                        request = request,
                        requestKey = requestKey,
                    )
                } catch (retryThrowable: Throwable) {
                    lastThrowable = retryThrowable
                }
            }
            throw lastThrowable
        }
    }

    private suspend fun send(
        request: GetDeactivateBrokerLinkMessageRequest,
        requestKey: String,
    ): GetDeactivateBrokerLinkMessageResponse {
        val httpResponse = apiClientPoster.internalSendRequest(
            requesterKey = requestKey,
            request = request,
        )

        // The status field of the decoded reply goes to assertResponse together with the request's
        // text and key before the body is returned.
        apiClientPoster.assertResponse(
            httpResponse.body<GetDeactivateBrokerLinkMessageResponse>().status,
            request.encodeToString(),
            requestKey,
        )

        return httpResponse.body<GetDeactivateBrokerLinkMessageResponse>()
    }

    /**
     * Also the requester key passed to the poster on every attempt, including retries.
     */
    fun getRequestKey() =
        "deactivateBrokerLink"
}
