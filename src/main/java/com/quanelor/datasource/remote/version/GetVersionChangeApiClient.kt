/*
 * Fetches the changes since a given version for a list of listing ids and returns them as a
 * Response instead of throwing. The call is posted through an ApiClientPoster, and each reply's
 * status is passed to assertResponse with the encoded request and request key before its body is
 * used. An InvalidServiceUrlException triggers one resend, while other failures are retried as
 * long as the poster's two retry interactors both accept the latest exception. The successful body
 * is mapped to a VersionChange entity, and any throwable along the way becomes a Failure.
 */
package com.quanelor.datasource.remote.version

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.common.exception.version.VersionChangeException
import com.quanelor.data.version.VersionChange
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.version.request.GetVersionChangeRequest
import com.quanelor.datasource.remote.version.response.GetVersionChangeResponse
import com.quanelor.datasource.remote.version.response.mapper.GetVersionChangeRemoteEntityMapper
import io.ktor.client.call.body

class GetVersionChangeApiClient(
    private val getVersionChangeRemoteEntityMapper: GetVersionChangeRemoteEntityMapper,
    private var apiClientPoster: ApiClientPoster
) {
    suspend fun getVersionChange(
        version: Long,
        listingIds: List<String>
    ): Response<VersionChange> {
        return try {
            val request = GetVersionChangeRequest(
                GetVersionChangeRequest.Body(
                    version,
                    listingIds
                )
            )
            // Taken once, so every attempt in this call uses the same poster even if the mutable
            // field is reassigned meanwhile.
            val poster = apiClientPoster
            // The same key is used both to send each attempt and to check its status.
            val requestKey = getRequestKey()

            val response: GetVersionChangeResponse = try {
                val httpResponse = poster.internalSendRequest(requestKey, request)
                poster.assertResponse(
                    httpResponse.body<GetVersionChangeResponse>().status,
                    request.encodeToString(),
                    requestKey
                )
                httpResponse.body<GetVersionChangeResponse>()
            } catch (exception: Throwable) {
                // This path skips both retry interactors: one extra attempt, and if it throws,
                // that exception goes straight to the outer catch.
                if (exception is InvalidServiceUrlException) {
                    // A single resend; its failures are not retried
                    val httpResponse = poster.internalSendRequest(requestKey, request)
                    poster.assertResponse(
                        httpResponse.body<GetVersionChangeResponse>().status,
                        request.encodeToString(),
                        requestKey
                    )
                    httpResponse.body<GetVersionChangeResponse>()
                } else {
                    // Retry decisions are based on the latest exception; the latest one is thrown
                    var lastException = exception
                    // Stays null until an attempt passes its status check, which is also what ends
                    // the loop.
                    var retryResponse: GetVersionChangeResponse? = null
                    // Ends only on a successful response or once an interactor rejects the latest
                    // exception.
                    while (retryResponse == null &&
                        poster.canRetryExceptionInteractor.execute(lastException) &&
                        poster.shouldRetryExceptionInteractor.execute(lastException)
                    ) {
                        try {
                            val httpResponse = poster.internalSendRequest(requestKey, request)
                            poster.assertResponse(
                                httpResponse.body<GetVersionChangeResponse>().status,
                                request.encodeToString(),
                                requestKey
                            )
                            retryResponse = httpResponse.body<GetVersionChangeResponse>()
                        } catch (retryException: Throwable) {
                            lastException = retryException
                        }
                    }
                    // For example, if the first call throws e1 and the one retry throws e2 that an
                    // interactor then rejects, e2 is rethrown here.
                    retryResponse ?: throw lastException
                }
            }

            val entity = getVersionChangeRemoteEntityMapper.toEntity(response.body)

            Response.Success(entity)
        } catch (throwable: Throwable) {
            // Any throwable, including one rethrown by the retry logic, is returned as a Failure,
            // so callers only need to check the Response type.
            Response.Failure(throwable)
        }
    }

    private fun assertMessage(
        response: GetVersionChangeResponse.Body
    ) {
        if (response.message.isNotBlank()) throw VersionChangeException(response.message)
    }

    fun getRequestKey(): String {
        return "getVersionChange"
    }
}
