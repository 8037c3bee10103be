/*
 * Uploads a list of saved searches to a remote service and returns the outcome as a Response
 * instead of throwing. add maps each SavedSearch to its remote entity, wraps them all in one
 * request and sends it through sendRequest, which posts via ApiClientPoster and checks the
 * returned status. If the send fails with InvalidServiceUrlException, the request is sent once
 * more; any other error goes to retryRequest. Any error that escapes these paths becomes
 * Response.Failure.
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

class SetSavedSearchesApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val savedSearchRemoteEntityMapper: SavedSearchRemoteEntityMapper,
) {
    suspend fun add(savedSearches: List<SavedSearch>): Response<Unit> {
        return try {
            val request = SetSavedSearchesRequest(
                body = SetSavedSearchesRequest.Body(
                    savedSearches = savedSearches.map { savedSearch ->
                        savedSearchRemoteEntityMapper.toRemoteEntity(savedSearch)
                    },
                ),
            )
            val requestKey = requestKey
            try {
                sendRequest(request, requestKey)
            } catch (th: Throwable) {
                // This second send is not retried again: if it throws, the error reaches the outer
                // catch and becomes a Failure.
                if (th is InvalidServiceUrlException) {
                    // The service URL was reported invalid: send once more
                    sendRequest(request, requestKey)
                } else {
                    retryRequest(request, requestKey, th)
                }
            }
            Response.Success(Unit)
        } catch (th: Throwable) {
            Response.Failure(th)
        }
    }

    private suspend fun sendRequest(
        request: SetSavedSearchesRequest,
        requestKey: String,
    ): SetSavedSearchesResponse {
        val httpResponse = apiClientPoster.internalSendRequest(requestKey, request)
        // The body is decoded here only to read its status for assertResponse; it is decoded again
        // for the return value, which add ignores.
        val response = httpResponse.body<SetSavedSearchesResponse>()
        apiClientPoster.assertResponse(
            statusRemoteEntity = response.status,
            requestJson = request.encodeToString(),
            requestKey = requestKey,
        )
        return httpResponse.body()
    }

    // Resends while the latest error is retryable; throws the last error otherwise
    private suspend fun retryRequest(
        request: SetSavedSearchesRequest,
        requestKey: String,
        error: Throwable,
    ): SetSavedSearchesResponse {
        var lastError = error
        // Both interactors must accept the latest error. The first refusal ends the loop and
        // rethrows the most recent retry error, not the original one.
        while (apiClientPoster.canRetryExceptionInteractor.execute(lastError) &&
            apiClientPoster.shouldRetryExceptionInteractor.execute(lastError)
        ) {
            try {
                return sendRequest(request, requestKey)
            } catch (retryError: Throwable) {
                lastError = retryError
            }
        }
        throw lastError
    }

    /**
     * The same constant key is passed to internalSendRequest and assertResponse on every attempt.
     */
    val requestKey: String
        get() = "setSavedSearches"
}
