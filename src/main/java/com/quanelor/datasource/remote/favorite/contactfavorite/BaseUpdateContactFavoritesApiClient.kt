/*
 * Posts a batch of contact favorite operations through the shared poster and turns the outcome
 * into a Response. The protected handler builds the request and sends it through
 * sendUpdateRequest. On a failure it either resends once or keeps retrying while both of the
 * poster's interactors allow it. Any error that escapes, including one from a resend, becomes
 * Response.Failure, and so does a reply that lists rejected listing ids.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationsRemoteEntity
import com.quanelor.datasource.remote.favorite.contactfavorite.request.UpdateContactFavoritesRequest
import com.quanelor.datasource.remote.favorite.contactfavorite.response.UpdateContactFavoritesResponse
import com.quanelor.datasource.remote.favorite.data.InvalidListingIdsException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

abstract class BaseUpdateContactFavoritesApiClient(
    private val apiClientPoster: ApiClientPoster,
) {
    protected suspend fun handleUpdateContactFavoriteRequest(
        favoritesOperations: List<UpdateContactFavoriteOperationsRemoteEntity>,
    ): Response<Unit> {
        return try {
            val request = UpdateContactFavoritesRequest(
                UpdateContactFavoritesRequest.Body(favoritesOperations),
            )

            val requestKey = getRequestKey()

            val returnableResponse: UpdateContactFavoritesResponse = try {
                // The first attempt; any Throwable it raises is caught and sent down one of the
                // two recovery paths.
                sendUpdateRequest(requestKey, request)
            } catch (exception: Throwable) {
                if (exception is InvalidServiceUrlException) {
                    // A single resend, without the retry policy below
                    sendUpdateRequest(requestKey, request)
                } else {
                    // The retry decision is always made on the latest failure; the latest failure is rethrown
                    var lastException = exception
                    // This stays null if the interactors refuse at the first check, so the
                    // original exception is rethrown unchanged.
                    var retriedResponse: UpdateContactFavoritesResponse? = null
                    // Because of the &&, shouldRetry is asked only when canRetry has already
                    // returned true.
                    while (apiClientPoster.canRetryExceptionInteractor.execute(lastException) &&
                        apiClientPoster.shouldRetryExceptionInteractor.execute(lastException)
                    ) {
                        try {
                            retriedResponse = sendUpdateRequest(requestKey, request)
                            break
                        } catch (retryException: Throwable) {
                            lastException = retryException
                        }
                    }
                    retriedResponse ?: throw lastException
                }
            }

            // An empty list means every operation was accepted; if two ids come back rejected, the
            // caller gets a Failure carrying those two ids.
            if (returnableResponse.body.invalidListingIds.isEmpty()) {
                Response.Success(Unit)
            } else {
                Response.Failure(InvalidListingIdsException(returnableResponse.body.invalidListingIds))
            }
        } catch (exception: Throwable) {
            // This also catches an error from the single resend and the exception rethrown after
            // retries.
            Response.Failure(exception)
        }
    }

    // Sends the request, asserts the response status and reads the body again from the same response
    private suspend fun sendUpdateRequest(
        requestKey: String,
        request: UpdateContactFavoritesRequest,
    ): UpdateContactFavoritesResponse {
        val httpResponse: HttpResponse = apiClientPoster.internalSendRequest(requestKey, request)

        // If assertResponse throws on the decoded status, nothing is returned, and the caller's
        // retry handling sees that exception.
        apiClientPoster.assertResponse(
            httpResponse.body<UpdateContactFavoritesResponse>().status,
            request.encodeToString(),
            requestKey,
        )

        return httpResponse.body()
    }

    /**
     * The key is constant, so every attempt and retry is sent under the same key.
     */
    fun getRequestKey() = "updateFavorites"
}
