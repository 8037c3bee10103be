/*
 * Fetches a contact's favorites from a remote service and turns them into a Favorites result.
 * getFavorites builds a request from the contact id and sort filter and sends it through the
 * shared ApiClientPoster under one request key. It checks the returned status, then maps the
 * body's entries with FavoriteRemoteEntityMapper. If the first attempt throws
 * InvalidServiceUrlException, the request is sent once more. Other errors are retried while the
 * poster's two retry interactors allow it, and any error still left becomes a Failure.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.common.Response.Failure
import com.quanelor.data.common.Response.Success
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.request.GetContactFavoritesRequest
import com.quanelor.datasource.remote.favorite.contactfavorite.response.GetContactFavoritesResponse
import com.quanelor.datasource.remote.favorite.data.FavoriteRemoteEntityMapper
import io.ktor.client.call.body

class GetContactFavoritesApiClient(private var apiClientPoster: ApiClientPoster) {
    /**
     * Nothing escapes this method: any throwable from sending, the status check, a retry or
     * mapping is returned wrapped in Failure.
     */
    suspend fun getFavorites(contactId: String, sortFilter: FavoriteSortFilter): Response<Favorites> =
        try {
            val requestKey = getRequestKey()
            val body = GetContactFavoritesRequest.Body(contactId, sortFilter)
            val request = GetContactFavoritesRequest(body)
            val responseBody: GetContactFavoritesResponse = try {
                val response = apiClientPoster.internalSendRequest(requestKey, request)
                // The status comes from the decoded body before that body is returned, so if
                // assertResponse throws for it, the catch below treats it like a send error.
                apiClientPoster.assertResponse(
                    statusRemoteEntity = response.body<GetContactFavoritesResponse>().status,
                    requestJson = request.encodeToString(),
                    requestKey = requestKey
                )
                response.body<GetContactFavoritesResponse>()
            } catch (throwable: Throwable) {
                if (throwable is InvalidServiceUrlException) {
                    // Only one more attempt is made on this path; if it also throws, the error
                    // skips the retry loop and goes straight to the outer catch.
                    val response = apiClientPoster.internalSendRequest(requestKey, request)
                    apiClientPoster.assertResponse(
                        statusRemoteEntity = response.body<GetContactFavoritesResponse>().status,
                        requestJson = request.encodeToString(),
                        requestKey = requestKey
                    )
                    response.body<GetContactFavoritesResponse>()
                } else {
                    // Retry while the latest error allows it; otherwise rethrow the latest error
                    var lastThrowable = throwable
                    var retried: GetContactFavoritesResponse? = null
                    // Both interactors must accept the newest error. Each failed attempt replaces
                    // lastThrowable, so if the first call throws A and a retry throws B that is
                    // refused, B is rethrown.
                    while (apiClientPoster.canRetryExceptionInteractor.execute(lastThrowable) &&
                        apiClientPoster.shouldRetryExceptionInteractor.execute(lastThrowable)
                    ) {
                        try {
                            val response = apiClientPoster.internalSendRequest(requestKey, request)
                            apiClientPoster.assertResponse(
                                statusRemoteEntity = response.body<GetContactFavoritesResponse>().status,
                                requestJson = request.encodeToString(),
                                requestKey = requestKey
                            )
                            retried = response.body<GetContactFavoritesResponse>()
                            break
                        } catch (retryThrowable: Throwable) {
                            lastThrowable = retryThrowable
                        }
                    }
                    // retried is set only just before the loop breaks, so null here means every
                    // allowed attempt failed.
                    retried ?: throw lastThrowable
                }
            }
            Success(parseResponse(body = responseBody.body))
        } catch (throwable: Throwable) {
            Failure(
                throwable = throwable
            )
        }

    /**
     * Entries are mapped in order, each with a new mapper; an empty list gives Favorites with an
     * empty input.
     */
    private fun parseResponse(body: GetContactFavoritesResponse.Body): Favorites {
        val favorites = body.favorites
            .map {
                FavoriteRemoteEntityMapper().toFavorite(
                    remoteEntity = it
                )
            }
        return Favorites(
            input = favorites
        )
    }

    /**
     * The same key is passed to both internalSendRequest and assertResponse for this request.
     */
    fun getRequestKey(): String = "getFavorites"
}
