/*
 * Sends this device's push-notification settings to a remote service. Token changes,
 * unregistration and config updates each become a PushConfigRemoteEntity, which one private method
 * wraps in a SetPushConfigRequest and posts through ApiClientPoster, with the response status
 * checked before the body is read. A failed post is retried, once for InvalidServiceUrlException
 * and otherwise while the poster's retry interactors allow it. Every exception ends up as
 * Response.Failure instead of being thrown.
 */
package com.quanelor.datasource.remote.notification.setpushconfig

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.notification.NotificationConfig
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.notification.setpushconfig.data.PushConfigRemoteEntity
import com.quanelor.datasource.remote.notification.setpushconfig.data.PushConfigRemoteEntityMapper
import com.quanelor.datasource.remote.notification.setpushconfig.request.SetPushConfigRequest
import com.quanelor.datasource.remote.notification.setpushconfig.response.SetPushConfigResponse
import io.ktor.client.call.body

class SetPushConfigApiClient(
    private val apiClientPoster: ApiClientPoster,
) {
    suspend fun updateDeviceToken(token: String, previousToken: String): Response<Unit> {
        // The previous token is sent only when it is non-blank and differs from the new token:
        // ("b", "a") sends "a", while ("a", "a") and ("a", "") send null.
        val shouldRemovePrevToken = previousToken.isNotBlank() && token != previousToken

        return sendSetPushConfigRequest(
            PushConfigRemoteEntity(
                deviceToken = token,
                previousDeviceToken = previousToken.takeIf { shouldRemovePrevToken },
            ),
        )
    }

    /**
     * With an empty new token, a non-blank token always differs, so it goes out as the previous
     * token to be removed; a blank token sends neither.
     */
    suspend fun unregisterDeviceToken(token: String): Response<Unit> =
        updateDeviceToken(token = "", previousToken = token)

    suspend fun updatePushConfig(token: String, configs: List<NotificationConfig>): Response<Unit> =
        sendSetPushConfigRequest(
            PushConfigRemoteEntityMapper().toRemoteEntity(
                token = token,
                previousToken = null,
                configs = configs,
            ),
        )

    private suspend fun sendSetPushConfigRequest(pushConfigRemoteEntity: PushConfigRemoteEntity): Response<Unit> {
        return try {
            val request = SetPushConfigRequest(
                body = SetPushConfigRequest.Body(
                    config = pushConfigRemoteEntity,
                ),
            )
            // The same key is used for the first post and every retry.
            val requestKey = getRequestKey()

            try {
                postRequest(request, requestKey)
            } catch (e: Throwable) {
                if (e is InvalidServiceUrlException) {
                    // an invalid service url gets exactly one more attempt
                    postRequest(request, requestKey)
                } else {
                    // keep retrying while the latest error allows it; rethrow the latest failure otherwise
                    var lastError: Throwable = e
                    var succeeded = false
                    // The loop stops at the first successful post or when either interactor
                    // rejects the latest error. There is no other limit on the number of attempts.
                    while (!succeeded &&
                        apiClientPoster.canRetryExceptionInteractor.execute(lastError) &&
                        apiClientPoster.shouldRetryExceptionInteractor.execute(lastError)
                    ) {
                        try {
                            postRequest(request, requestKey)
                            succeeded = true
                        } catch (retryError: Throwable) {
                            // Later checks and the final rethrow use the newest error, not the
                            // first one.
                            lastError = retryError
                        }
                    }
                    // A rethrown error, like a failed second attempt after
                    // InvalidServiceUrlException, is turned into Response.Failure by the outer
                    // catch.
                    if (!succeeded) throw lastError
                }
            }

            Response.Success(Unit)
        } catch (e: Throwable) {
            Response.Failure(e)
        }
    }

    private suspend fun postRequest(request: SetPushConfigRequest, requestKey: String): SetPushConfigResponse {
        val response = apiClientPoster.internalSendRequest(requestKey, request)
        // The status is decoded and checked first, so a rejected status can end the attempt before
        // the body is returned.
        apiClientPoster.assertResponse(
            response.body<SetPushConfigResponse>().status,
            request.encodeToString(),
            requestKey,
        )
        // The body is decoded again here, and sendSetPushConfigRequest ignores the result.
        return response.body()
    }

    fun getRequestKey() = "setPushConfig"
}
