/*
 * Deletes saved searches on a remote service and reports the outcome as a Response, without
 * returning any response data. Each saved search is mapped to its delete form, and all of them go
 * into one request body. That request is posted under requestKey through ApiClientPoster, whose
 * assertResponse checks the returned status. If a send fails with InvalidServiceUrlException, it
 * is resent once right away; any other failure is resent while both retry interactors accept the
 * latest failure. Any throwable that escapes these paths becomes Response.Failure.
 */
package com.quanelor.datasource.remote.savedsearch

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.savedsearch.request.SetSavedSearchesRequest
import com.quanelor.datasource.remote.savedsearch.response.SetSavedSearchesResponse
import com.quanelor.datasource.remote.savedsearch.response.mapper.SavedSearchRemoteEntityMapper
import io.ktor.client.call.body

class DeleteSavedSearchesApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val savedSearchRemoteEntityMapper: SavedSearchRemoteEntityMapper
) {
    /**
     * The same key goes to internalSendRequest and to assertResponse, so each request and its
     * status check always name the same request.
     */
    val requestKey: String get() = "setSavedSearches"

    suspend fun delete(savedSearches: List<SavedSearch>): Response<Unit> {
        return try {
            // An empty list still builds and sends a request, with a body that holds no entries.
            val request = SetSavedSearchesRequest(
                body = savedSearches.map(savedSearchRemoteEntityMapper::toDeleteRemoteEntity)
                    .run(SetSavedSearchesRequest::Body)
            )
            try {
                val response = apiClientPoster.internalSendRequest(requestKey, request)
                apiClientPoster.assertResponse(
                    response.body<SetSavedSearchesResponse>().status,
                    request.encodeToString(),
                    requestKey
                )
                response.body<SetSavedSearchesResponse>()
            } catch (exception: Throwable) {
                // This resend happens once and does not consult the retry interactors; if it fails
                // too, the throwable reaches the outer catch and becomes a Failure.
                if (exception is InvalidServiceUrlException) {
                    val response =
                        apiClientPoster.internalSendRequest(requestKey, request)
                    apiClientPoster.assertResponse(
                        response.body<SetSavedSearchesResponse>().status,
                        request.encodeToString(),
                        requestKey
                    )
                    response.body<SetSavedSearchesResponse>()
                } else {
                    // Retries while the latest failure is retryable; rethrows the latest failure otherwise.
                    var lastException = exception
                    while (true) {
                        // Both checks use the latest failure, lastException, so each attempt's
                        // failure decides whether the loop keeps running.
                        if (!apiClientPoster.canRetryExceptionInteractor.execute(lastException)) {
                            throw lastException
                        }
                        if (!apiClientPoster.shouldRetryExceptionInteractor.execute(lastException)) {
                            throw lastException
                        }
                        try {
                            val response =
                                apiClientPoster.internalSendRequest(requestKey, request)
                            apiClientPoster.assertResponse(
                                response.body<SetSavedSearchesResponse>().status,
                                request.encodeToString(),
                                requestKey
                            )
                            response.body<SetSavedSearchesResponse>()
                            // The loop breaks only after the status check passes; a failed check
                            // is caught below and becomes the next lastException.
                            break
                        } catch (retryException: Throwable) {
                            lastException = retryException
                        }
                    }
                }
            }
            // This line is reached only when some attempt's status check passed.
            Response.Success(Unit)
        } catch (exception: Throwable) {
            Response.Failure(exception)
        }
    }
}
