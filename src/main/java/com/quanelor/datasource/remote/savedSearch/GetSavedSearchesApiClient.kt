/*
 * Fetches saved searches from the remote service through ApiClientPoster, maps each remote entity
 * with SavedSearchRemoteEntityMapper, and wraps the outcome in a Response, so getAll itself never
 * throws. The request is sent once first. On InvalidServiceUrlException it is sent one more time.
 * On any other error it is resent while both retry interactors accept the latest error. Every send
 * has its decoded status checked by assertResponse before the body is used.
 */
package com.quanelor.datasource.remote.savedsearch

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.savedsearch.SavedSearches
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.savedsearch.request.GetSavedSearchesRequest
import com.quanelor.datasource.remote.savedsearch.response.GetSavedSearchesResponse
import com.quanelor.datasource.remote.savedsearch.response.mapper.SavedSearchRemoteEntityMapper
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

class GetSavedSearchesApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val savedSearchRemoteEntityMapper: SavedSearchRemoteEntityMapper
){
    /**
     * This key is passed to every send and to every assertResponse call, and the getter returns
     * the same constant on each read.
     */
    val requestKey: String
        get() = "getSavedSearches"

    suspend fun getAll(): Response<SavedSearches> {
        return try {
            val request = GetSavedSearchesRequest(GetSavedSearchesRequest.Body())
            val requestKey = this.requestKey

            val response: GetSavedSearchesResponse = try {
                val httpResponse: HttpResponse = apiClientPoster.internalSendRequest(requestKey, request)

                // The body is decoded once to check its status and again to produce the result, so
                // a rejected status throws before any result is returned.
                apiClientPoster.assertResponse(
                    httpResponse.body<GetSavedSearchesResponse>().status,
                    request.encodeToString(),
                    requestKey
                )

                httpResponse.body()
            } catch (e: Throwable) {
                // This case gets exactly one extra send, and if that send fails too, its error
                // goes straight to the outer catch without entering the retry loop.
                if (e is InvalidServiceUrlException) {
                    // The service url was refreshed, send the request once more
                    val httpResponse: HttpResponse = apiClientPoster.internalSendRequest(requestKey, request)

                    apiClientPoster.assertResponse(
                        httpResponse.body<GetSavedSearchesResponse>().status,
                        request.encodeToString(),
                        requestKey
                    )

                    httpResponse.body()
                } else {
                    // Retry while the latest error is allowed to be retried, rethrow the last error otherwise
                    var lastError: Throwable = e
                    // This stays null until a resend passes assertResponse, which ends the loop.
                    // Each failing resend replaces lastError, so the interactors always judge the
                    // newest failure. If they refuse the first error, nothing is resent and e
                    // itself is rethrown.
                    var retriedResponse: GetSavedSearchesResponse? = null

                    // Both interactors must allow the latest error; if either refuses, nothing
                    // more is resent and the latest error is rethrown.
                    while (retriedResponse == null &&
                        apiClientPoster.canRetryExceptionInteractor.execute(lastError) &&
                        apiClientPoster.shouldRetryExceptionInteractor.execute(lastError)
                    ) {
                        try {
                            val httpResponse: HttpResponse = apiClientPoster.internalSendRequest(requestKey, request)

                            apiClientPoster.assertResponse(
                                httpResponse.body<GetSavedSearchesResponse>().status,
                                request.encodeToString(),
                                requestKey
                            )

                            retriedResponse = httpResponse.body<GetSavedSearchesResponse>()
                        } catch (retryError: Throwable) {
                            lastError = retryError
                        }
                    }

                    retriedResponse ?: throw lastError
                }
            }

            // An exception thrown while parsing, including one from the mapper, is also caught
            // below and returned as Response.Failure.
            Response.Success(parseResponse(response.body))
        } catch (e: Throwable) {
            Response.Failure(e)
        }
    }


    /**
     * The mapping keeps list order, one mapped entry per remote entity, and an empty list yields
     * an empty SavedSearches.
     */
    private fun parseResponse(body: GetSavedSearchesResponse.Body):SavedSearches{
        return SavedSearches(
            body.savedSearch.map {savedSearchRemoteEntity ->
                savedSearchRemoteEntityMapper.toSavedSearch(savedSearchRemoteEntity)
            }
        )
    }
}
