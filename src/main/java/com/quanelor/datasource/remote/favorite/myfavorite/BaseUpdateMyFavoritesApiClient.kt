/*
 * Sends a batch of favorite operations as one request through an ApiClientPoster and turns the
 * server's answer into a Response. handleUpdateMyFavoriteRequest sends the request under the key
 * from getRequestKey and checks the status with assertResponse. It retries failures through the
 * poster's interactors, and any exception that escapes is returned as Response.Failure rather than
 * thrown.
 */
package com.quanelor.datasource.remote.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.data.InvalidListingIdsException
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationsRemoteEntity
import com.quanelor.datasource.remote.favorite.myfavorite.request.UpdateMyFavoritesRequest
import com.quanelor.datasource.remote.favorite.myfavorite.response.UpdateMyFavoritesResponse

import io.ktor.client.call.body

abstract class BaseUpdateMyFavoritesApiClient(
    private var apiClientPoster: ApiClientPoster,
) {

    protected suspend fun handleUpdateMyFavoriteRequest(
        favoritesOperations: List<UpdateMyFavoriteOperationsRemoteEntity>
    ): Response<Unit> {
        return try {
            val request = UpdateMyFavoritesRequest(
                body = UpdateMyFavoritesRequest.Body(favoritesOperations)
            )

            val poster = apiClientPoster
            val requestKey = getRequestKey()
            val data: UpdateMyFavoritesResponse = try {
                val httpResponse = poster.internalSendRequest(requestKey, request)
                val response: UpdateMyFavoritesResponse = httpResponse.body()
                // assertResponse receives the status decoded from this body, and the value
                // returned on the next line is decoded from the body again.
                poster.assertResponse(response.status, request.encodeToString(), requestKey)
                httpResponse.body()
            } catch (throwable: Throwable) {
                // An InvalidServiceUrlException gets exactly one more attempt without consulting
                // the interactors; if that attempt fails, the error reaches the outer catch.
                if (throwable is InvalidServiceUrlException) {
                    val httpResponse = poster.internalSendRequest(requestKey, request)
                    val response: UpdateMyFavoritesResponse = httpResponse.body()
                    poster.assertResponse(response.status, request.encodeToString(), requestKey)
                    httpResponse.body()
                } else {
                    // Retries while the interactors accept the latest failure; rethrows the latest failure otherwise.
                    var lastThrowable = throwable
                    var retried: UpdateMyFavoritesResponse? = null
                    // Both interactors must accept the latest error before each attempt; the loop
                    // ends when an attempt decodes and passes assertResponse, or when either
                    // interactor refuses.
                    while (retried == null &&
                        poster.canRetryExceptionInteractor.execute(lastThrowable) &&
                        poster.shouldRetryExceptionInteractor.execute(lastThrowable)
                    ) {
                        try {
                            val httpResponse = poster.internalSendRequest(requestKey, request)
                            val response: UpdateMyFavoritesResponse = httpResponse.body()
                            poster.assertResponse(response.status, request.encodeToString(), requestKey)
                            retried = httpResponse.body<UpdateMyFavoritesResponse>()
                        } catch (retryThrowable: Throwable) {
                            lastThrowable = retryThrowable
                        }
                    }
                    // retried is still null only when an interactor refused, so the most recent
                    // failure goes to the outer catch.
                    retried ?: throw lastThrowable
                }
            }

            return when {
                // For example, two rejected listing ids give a Failure carrying both ids, while an
                // empty list gives Success(Unit).
                data.body.invalidListingIds.isEmpty() -> Response.Success(Unit)
                else -> Response.Failure(InvalidListingIdsException(data.body.invalidListingIds))
            }
        } catch (throwable: Throwable) {
            // Every failure from the first send, the extra attempt or the retry loop ends here as
            // Failure.
            Response.Failure(throwable)
        }
    }

    /**
     * The same key is passed to every send and every assertResponse call.
     */
    fun getRequestKey(): String = "updateFavorites"
}
