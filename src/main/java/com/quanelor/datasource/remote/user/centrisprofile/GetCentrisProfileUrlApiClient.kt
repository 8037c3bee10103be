/*
 * Fetches a profile URL through a shared poster and returns it as Success, or as Failure carrying
 * the error. get hands a fresh request and the fixed key to fetch, which calls exchange and maps
 * the decoded response with the entity mapper. exchange sends the request, reads the status
 * through assertResponse, and returns the decoded body. fetch adds retries: an
 * InvalidServiceUrlException gets one more attempt, and other failures are retried while the
 * poster's interactors accept the latest error.
 */
package com.quanelor.datasource.remote.user.centrisprofile

import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.user.centrisprofile.data.CentrisProfileUrlRequest
import com.quanelor.datasource.remote.user.centrisprofile.data.response.CentrisProfileUrlResponse
import com.quanelor.datasource.remote.user.centrisprofile.mapper.CentrisProfileRemoteEntityMapper
import io.ktor.client.call.body

class GetCentrisProfileUrlApiClient(
    private var apiClientPoster: ApiClientPoster
) {

    /**
     * Any throwable raised while fetching, retrying or mapping is returned as Failure rather than
     * thrown to the caller.
     */
    suspend fun get(): Response<CentrisProfileUrl> =
        runCatching {
            val response = fetch(
                request = CentrisProfileUrlRequest(),
                requestKey = requestKey
            )
            val centrisProfileUrl = centrisProfileEntityMapper.toCentrisProfile(response)
            Response.Success(centrisProfileUrl)
        }.getOrElse {
            Response.Failure(it)
        }

    private suspend fun fetch(request: CentrisProfileUrlRequest, requestKey: String): CentrisProfileUrlResponse {
        try {
            return exchange(request, requestKey)
        } catch (invalidServiceUrlException: InvalidServiceUrlException) {
            // Sent once more; a failure of this second attempt is not retried
            return exchange(request, requestKey)
        } catch (cause: Throwable) {
            // Retries are decided on the latest failure; the latest failure is thrown when giving up
            var lastError = cause
            // The loop has no attempt counter of its own, so it ends only on a successful exchange
            // or when an interactor rejects the latest error.
            while (apiClientPoster.canRetryExceptionInteractor.execute(lastError)) {
                // A retry is attempted only while both interactors accept the latest failure.
                if (!apiClientPoster.shouldRetryExceptionInteractor.execute(lastError)) {
                    break
                }
                try {
                    return exchange(request, requestKey)
                } catch (retryError: Throwable) {
                    lastError = retryError
                }
            }
            throw lastError
        }
    }

    private suspend fun exchange(
        request: CentrisProfileUrlRequest,
        requestKey: String,
    ): CentrisProfileUrlResponse {
        val response = apiClientPoster.internalSendRequest(requestKey, request)

        // The body is decoded once here only to read the status, then decoded again for the
        // result.
        val base = response.body<CentrisProfileUrlResponse>()
        apiClientPoster.assertResponse(base.status, request.encodeToString(), requestKey)
        return response.body()
    }

    /**
     * A new mapper is built on every access.
     */
    private val centrisProfileEntityMapper: CentrisProfileRemoteEntityMapper
        get() = CentrisProfileRemoteEntityMapper()

    /**
     * The same key is passed both to the sender and to the status check.
     */
    val requestKey: String
        get() = "getCentrisProfileAccessParams"
}
