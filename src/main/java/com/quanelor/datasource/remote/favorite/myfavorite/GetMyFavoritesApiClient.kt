/*
 * Fetches the caller's favorite listings from a remote service and turns them into a domain
 * Favorites result. getFavorites builds a request, using a default sort filter when none is given.
 * It sends the request under the fixed key "getFavorites" through the shared ApiClientPoster and
 * retries failures. Each remote entry is then mapped, and every exception is caught and returned
 * as a Response.Failure instead of being thrown.
 */
package com.quanelor.datasource.remote.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.data.FavoriteRemoteEntityMapper
import com.quanelor.datasource.remote.favorite.myfavorite.request.GetMyFavoritesRequest
import com.quanelor.datasource.remote.favorite.myfavorite.response.GetMyFavoritesResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo

class GetMyFavoritesApiClient(private var apiClientPoster: ApiClientPoster) {

    suspend fun getFavorites(sortFilter: FavoriteSortFilter?): Response<Favorites> =
        try {
            val request = buildRequest(sortFilter)
            val requestKey = getRequestKey()

            val response: GetMyFavoritesResponse =
                fetchResponse(request, requestKey)

            Response.Success(parseResponse(response.body))
        } catch (e: Throwable) {
            Response.Failure(e)
        }

    private suspend fun fetchResponse(
        request: GetMyFavoritesRequest,
        requestKey: String
    ): GetMyFavoritesResponse {
        return try {
            sendRequest(request, requestKey)
        } catch (e: InvalidServiceUrlException) {
            sendRequest(request, requestKey)
        } catch (e: Throwable) {
            var lastError = e
            // The retry decision is always made on the latest failure; the latest failure is rethrown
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
    }

    private suspend fun sendRequest(
        request: GetMyFavoritesRequest,
        requestKey: String,
    ): GetMyFavoritesResponse {
        val response: HttpResponse =
            apiClientPoster.internalSendRequest(requestKey, request)
        val firstResponse = response.call.bodyNullable(typeInfo<GetMyFavoritesResponse>())
                as GetMyFavoritesResponse
        // Any exception assertResponse throws about the decoded status leaves sendRequest and is
        // handled by fetchResponse's retry logic.
        apiClientPoster.assertResponse(firstResponse.status, request.encodeToString(), requestKey)
        val secondResponse = response.call.bodyNullable(typeInfo<GetMyFavoritesResponse>())
                as GetMyFavoritesResponse
        return secondResponse
    }

    private fun parseResponse(body: GetMyFavoritesResponse.Body): Favorites {
        return with(body) {
            // A new mapper is created for each entry; an empty favorites list yields an empty
            // Favorites.
            Favorites(favorites.map { FavoriteRemoteEntityMapper().toFavorite(it) })
        }
    }

    private fun buildRequest(
        sortFilter: FavoriteSortFilter?,
    ): GetMyFavoritesRequest =
        GetMyFavoritesRequest(
            body = GetMyFavoritesRequest.Body(
                sortFilter = sortFilter ?: FavoriteSortFilter()
            )
        )

    fun getRequestKey() = "getFavorites"
}
