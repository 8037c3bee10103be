/*
 * Fetches a lead creation message of a requested type from a remote service and returns it as a
 * Response. getMessage builds a request that carries the type's id and posts it through the shared
 * ApiClientPoster under a fixed request key. The returned status is checked, and the body's
 * content becomes a LeadCreationMessage. A failed send may be retried according to the poster's
 * interactors, and whatever is finally thrown is turned into Response.Failure instead of escaping.
 */
package com.quanelor.datasource.remote.user.lead.message

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.lead.LeadCreationMessage
import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.user.lead.message.data.LeadMessageTypeRemoteEntity
import com.quanelor.datasource.remote.user.lead.message.request.GetLeadMessageRequest
import com.quanelor.datasource.remote.user.lead.message.response.GetLeadMessageResponse
import io.ktor.client.call.body

class LeadMessageApiClient(
    private var apiClientPoster: ApiClientPoster
) {

    suspend fun getMessage(
        type: LeadMessageTypeRemoteEntity
    ): Response<LeadCreationMessage> =
        sendGetLeadMessageRequest(
            type = type
        )

    /**
     * runCatching wraps the whole send, so any Throwable from building, sending, retrying or
     * status checking is folded into Response.Failure, while a success value passes through
     * unchanged.
     */
    private suspend fun sendGetLeadMessageRequest(
        type: LeadMessageTypeRemoteEntity
    ): Response<LeadCreationMessage> =
        runCatching {
            // The request body carries only the type's id.
            val request = GetLeadMessageRequest(
                body = GetLeadMessageRequest.Body(
                    type = type.id
                )
            )

            val response = sendRequestWithRetry<GetLeadMessageResponse>(
                apiClientPoster = apiClientPoster,
                request = request,
                requestKey = getRequestKey()
            )

            Response.Success(LeadCreationMessage(response.body.content))
        }.fold(
            onSuccess = { of ->
                of
            },
            onFailure = { ex ->
                Response.Failure(ex)
            }
        )

    /**
     * Tries once. An InvalidServiceUrlException gets exactly one more attempt with no further
     * checks, and anything that attempt throws propagates. Any other failure is retried in a loop.
     */
    private suspend inline fun <reified T : BaseResponse> sendRequestWithRetry(
        apiClientPoster: ApiClientPoster,
        request: BaseRequest,
        requestKey: String
    ): T {
        return try {
            sendOnce(
                apiClientPoster = apiClientPoster,
                request = request,
                requestKey = requestKey
            )
        } catch (ex: Throwable) {
            when (ex) {
                is InvalidServiceUrlException -> {
                    // This second attempt is not guarded, so a repeat failure goes straight to the
                    // caller.
                    sendOnce(
                        apiClientPoster = apiClientPoster,
                        request = request,
                        requestKey = requestKey
                    )
                }

                else -> {
                    // For example, the first send fails with A, both checks pass on A, and the
                    // retry fails with B; if either check rejects B, the loop ends and B is
                    // thrown, not A.
                    var lastException: Throwable = ex

                    // Retrying is decided on the latest failure; the latest failure is rethrown.
                    while (
                        apiClientPoster.canRetryExceptionInteractor.execute(lastException)
                        && apiClientPoster.shouldRetryExceptionInteractor.execute(lastException)
                    ) {
                        try {
                            return sendOnce(
                                apiClientPoster = apiClientPoster,
                                request = request,
                                requestKey = requestKey
                            )
                        } catch (retryException: Throwable) {
                            // A failed retry is recorded; the loop keeps going while the
                            // checks on this latest failure still pass.
                            lastException = retryException
                        }
                    }

                    throw lastException
                }
            }
        }
    }

    private suspend inline fun <reified T : BaseResponse> sendOnce(
        apiClientPoster: ApiClientPoster,
        request: BaseRequest,
        requestKey: String
    ): T =
        apiClientPoster.internalSendRequest(
            requesterKey = requestKey,
            request = request
        ).run {
            // This first decode is used only for its status; the value returned is decoded again
            // below.
            val responseBodyNullable = body<T>()

            // The check receives the encoded request and the request key along with the status.
            apiClientPoster.assertResponse(
                statusRemoteEntity = responseBodyNullable.status,
                requestJson = request.encodeToString(),
                requestKey = requestKey
            )

            body()
        }

    /**
     * The same constant is used as the requester key when sending and as the key in status checks.
     */
    fun getRequestKey(): String =
        "getLeadMsg"
}
