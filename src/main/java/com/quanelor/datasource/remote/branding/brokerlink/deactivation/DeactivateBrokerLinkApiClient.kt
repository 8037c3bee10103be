/*
 * Deactivates the user's broker link remotely and reports the outcome as a Response instead of
 * throwing. deactivateBrokerLink builds the request and hands it to sendWithRetry. sendWithRetry
 * tries send once, then decides on resends by the failure's type and by two interactors held by
 * apiClientPoster. send posts through apiClientPoster and passes the reply's status to
 * assertResponse before returning the decoded body.
 */
package com.quanelor.datasource.remote.branding.brokerlink.deactivation

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.request.DeactivateBrokerLinkRequest
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.response.DeactivateBrokerLinkResponse
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body

internal class DeactivateBrokerLinkApiClient(
    private var apiClientPoster: ApiClientPoster,
) {
    suspend fun deactivateBrokerLink(
        user: User,
        notificationToken: String?,
    ): Response<Unit> = try {
        val request = DeactivateBrokerLinkRequest(
            body = DeactivateBrokerLinkRequest.Body(
                code = user.currentAccessCode.ifBlank { null },
                deviceToken = notificationToken,
            ),
        )

        sendWithRetry(
            request = request,
            requestKey = getRequestKey(),
        )

        Response.Success(Unit)
    } catch (throwable: Throwable) {
        // Any failure from sendWithRetry ends here as Response.Failure, including the last failure
        // it rethrows.
        Response.Failure(throwable)
    }

    private suspend fun sendWithRetry(
        request: DeactivateBrokerLinkRequest,
        requestKey: String,
    ): DeactivateBrokerLinkResponse {
        try {
            return send(
                request = request,
                requestKey = requestKey,
            )
        } catch (throwable: Throwable) {
            // This failure type bypasses both interactors entirely.
            if (throwable is InvalidServiceUrlException) {
                // A single resend; its failure is not retried
                return send(
                    request = request,
                    requestKey = requestKey,
                )
            }

            // Retries are decided on the latest failure; the latest failure is rethrown
            var lastThrowable = throwable
            // Both interactors are asked again before each resend, always with the latest
            // failure; the loop ends only on a successful send or when either returns false.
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
        request: DeactivateBrokerLinkRequest,
        requestKey: String,
    ): DeactivateBrokerLinkResponse {
        val httpResponse = apiClientPoster.internalSendRequest(
            requesterKey = requestKey,
            request = request,
        )

        // If assertResponse throws, that failure goes through the same retry decision in
        // sendWithRetry as a failed post.
        apiClientPoster.assertResponse(
            httpResponse.body<DeactivateBrokerLinkResponse>().status,
            request.encodeToString(),
            requestKey,
        )

        return httpResponse.body<DeactivateBrokerLinkResponse>()
    }

    /**
     * The same key is passed to the post and to assertResponse on every attempt, resends included.
     */
    fun getRequestKey() =
        "deactivateBrokerLink"
}
