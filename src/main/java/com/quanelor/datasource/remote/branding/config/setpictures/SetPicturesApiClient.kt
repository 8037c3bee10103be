/*
 * Sends one editable branding config to the remote "setPictures" request and reports the outcome
 * as a Response. The config is mapped to a remote entity and wrapped as the only item of the
 * request body. The request is posted through ApiClientPoster under a fixed key, and the reply's
 * status is checked with assertResponse. An InvalidServiceUrlException gets exactly one more
 * attempt. Other failures are retried for as long as the poster's retry interactors allow.
 */
package com.quanelor.datasource.remote.branding.config.setpictures

import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.branding.config.data.mapper.EditableBrandingConfigRemoteEntityMapper
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body

class SetPicturesApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val editableBrandingConfigRemoteEntityMapper: EditableBrandingConfigRemoteEntityMapper
) {
    /**
     * Any throwable that escapes, including one rethrown from the retry loop, becomes
     * Response.Failure. The reply body is read only for its status, so success carries Unit.
     */
    suspend fun setPicture(config: EditableBrandingConfig): Response<Unit> = try {
        val request = SetPicturesRequest(
            SetPicturesRequest.Body(listOf(editableBrandingConfigRemoteEntityMapper.toRemoteEntity(config)))
        )
        // The same key is used for every attempt and for every assertResponse call.
        val requestKey = getRequestKey()
        try {
            val response = apiClientPoster.internalSendRequest(requestKey, request)
            apiClientPoster.assertResponse(
                response.body<SetPicturesResponse>().status,
                request.encodeToString(),
                requestKey
            )
            response.body<SetPicturesResponse>()
        } catch (caught: Throwable) {
            when {
                caught is InvalidServiceUrlException -> {
                    // This retry runs once, outside the loop, so if it throws, the error goes
                    // straight to the outer catch.
                    val response = apiClientPoster.internalSendRequest(requestKey, request)
                    apiClientPoster.assertResponse(
                        response.body<SetPicturesResponse>().status,
                        request.encodeToString(),
                        requestKey
                    )
                    response.body<SetPicturesResponse>()
                }

                else -> {
                    // Keeps retrying while the latest failure is retryable; the latest failure is rethrown otherwise.
                    var lastError = caught
                    while (true) {
                        // Both interactors must accept the error. The loop has no attempt limit,
                        // so it ends only on success or a rejected error.
                        if (!(apiClientPoster.canRetryExceptionInteractor.execute(lastError) &&
                                apiClientPoster.shouldRetryExceptionInteractor.execute(lastError))
                        ) {
                            throw lastError
                        }
                        try {
                            val response = apiClientPoster.internalSendRequest(requestKey, request)
                            apiClientPoster.assertResponse(
                                response.body<SetPicturesResponse>().status,
                                request.encodeToString(),
                                requestKey
                            )
                            response.body<SetPicturesResponse>()
                            // The loop is left only after assertResponse passes, so a failing
                            // status counts as a retry failure.
                            break
                        } catch (retryError: Throwable) {
                            lastError = retryError
                        }
                    }
                }
            }
        }
        Response.Success(Unit)
    } catch (e: Throwable) {
        Response.Failure(e)
    }

    fun getRequestKey() = "setPictures"
}
