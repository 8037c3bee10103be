/*
 * Fetches the broker link activation message from a remote service and returns it as a domain
 * result. getBrokerLinkActivationMessage builds a request with an empty body, passes it to
 * receiveWithRetry, maps the decoded response body, and wraps it in a Success. Each attempt goes
 * through sendAndReceive, which posts through the shared ApiClientPoster under a fixed request key
 * and checks the response status before returning the body.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.branding.brokerlink.activation.data.mapper.BrokerLinkActivationMessageRemoteEntityMapper
import com.quanelor.datasource.remote.branding.brokerlink.activation.request.GetActivateBrokerLinkMsgRequest
import com.quanelor.datasource.remote.branding.brokerlink.activation.response.GetActivateBrokerLinkMsgResponse
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

class BrokerLinkActivationMessageApiClient(private var apiClientPoster: ApiClientPoster) {

    suspend fun getBrokerLinkActivationMessage(): Response<BrokerLinkActivationMessage> {
        try {
            val controlRequest = GetActivateBrokerLinkMsgRequest(GetActivateBrokerLinkMsgRequest.Body())
            val response = receiveWithRetry(apiClientPoster, controlRequest, getRequestKey())
            val brokerLinkMessage = BrokerLinkActivationMessageRemoteEntityMapper().toBrokerLinkActivationMessage(response.body)
            return Response.Success(brokerLinkMessage)
        } catch (ex: Throwable) {
            // Any error from building, sending, checking or mapping ends up here as a Failure, so
            // this method does not throw it to callers.
            return Response.Failure(ex)
        }
    }

    private suspend fun receiveWithRetry(apiClientPoster: ApiClientPoster, request: GetActivateBrokerLinkMsgRequest, requestKey: String): GetActivateBrokerLinkMsgResponse {
        return try {
            sendAndReceive(apiClientPoster, request, requestKey)
        } catch (ex: Throwable) {
            // An InvalidServiceUrlException gets exactly one more attempt, without asking the
            // retry interactors; if that attempt also throws, its exception propagates.
            if (ex is InvalidServiceUrlException) {
                sendAndReceive(apiClientPoster, request, requestKey)
            } else {
                // Retry decisions are made on the latest failure; the latest failure is rethrown.
                var lastException: Throwable = ex
                // Both interactors must accept the latest failure for another attempt; the loop
                // itself sets no attempt limit.
                while (apiClientPoster.canRetryExceptionInteractor.execute(lastException)
                    && apiClientPoster.shouldRetryExceptionInteractor.execute(lastException)) {
                    try {
                        return sendAndReceive(apiClientPoster, request, requestKey)
                    } catch (ex: Throwable) {
                        lastException = ex
                    }
                }
                throw lastException
            }
        }
    }

    private suspend fun sendAndReceive(apiClientPoster: ApiClientPoster, request: GetActivateBrokerLinkMsgRequest, requestKey: String): GetActivateBrokerLinkMsgResponse {
        val httpResponse: HttpResponse = apiClientPoster.internalSendRequest(requestKey, request)
        val controlResponse = httpResponse.call.body<GetActivateBrokerLinkMsgResponse>()
        // The status from the first decode is checked here, before the body is returned to the
        // caller.
        apiClientPoster.assertResponse(controlResponse.status, request.encodeToString(), requestKey)
        return httpResponse.call.body()
    }

    fun getRequestKey(): String {
        // The same key is passed to both internalSendRequest and assertResponse.
        return "getActivateBrokerLinkMsg"
    }
}
