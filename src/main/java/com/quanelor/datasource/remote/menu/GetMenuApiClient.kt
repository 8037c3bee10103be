package com.quanelor.datasource.remote.menu

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.menu.Menus
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.menu.mapper.MenusEntityMapper
import com.quanelor.datasource.remote.menu.response.GetMenuResponse
import io.ktor.client.call.body

/**
 * API client for retrieving menu information from the service
 * Fetches menu data and converts it to domain models
 */
class GetMenuApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val menusEntityMapper: MenusEntityMapper,
) {
    /**
     * Retrieves menu information from the service
     * @return Response containing menu data or error
     */
    suspend fun getMenu(): Response<Menus> {
        // Every failure, including one from sendRequest or the mapper, becomes Response.Failure,
        // so getMenu never throws.
        return try {
            val request = GetMenuRequest(GetMenuRequest.Body())
            val requestKey = getRequestKey()

            val response = sendRequest(request = request, requestKey = requestKey)
            Response.Success(parseResponse(response.body))
        } catch (throwable: Throwable) {
            Response.Failure(throwable)
        }
    }

    /**
     * Sends the request to the API with retry capability
     * Sends the request once more on invalid service URL errors
     * @param request The request to send
     * @param requestKey The identifier for this request type
     * @return The API response
     */
    private suspend fun sendRequest(request: GetMenuRequest, requestKey: String): GetMenuResponse {
        return try {
            val response = apiClientPoster.internalSendRequest(requestKey, request)

            // The status is checked before the body is returned, so a rejected status leaves this
            // try and enters the catch below.
            apiClientPoster.assertResponse(
                response.body<GetMenuResponse>().status,
                request.encodeToString(),
                requestKey,
            )

            response.body<GetMenuResponse>()
        } catch (e: Throwable) {
            // An invalid service URL gets exactly one more attempt and skips the retry
            // interactors.
            if (e is InvalidServiceUrlException) {
                // A failure of this second attempt is not retried
                val response = apiClientPoster.internalSendRequest(requestKey, request)

                apiClientPoster.assertResponse(
                    response.body<GetMenuResponse>().status,
                    request.encodeToString(),
                    requestKey,
                )

                response.body<GetMenuResponse>()
            } else {
                // Retry decisions are based on the latest exception; the latest one is rethrown
                var lastException = e
                // The condition is evaluated on lastException every time; the loop exits only by a
                // successful return or when an interactor returns false for lastException.
                while (apiClientPoster.canRetryExceptionInteractor.execute(lastException) && apiClientPoster.shouldRetryExceptionInteractor.execute(
                        lastException
                    )
                ) {
                    try {
                        val response = apiClientPoster.internalSendRequest(requestKey, request)

                        apiClientPoster.assertResponse(
                            response.body<GetMenuResponse>().status,
                            request.encodeToString(),
                            requestKey,
                        )

                        return response.body<GetMenuResponse>()
                    } catch (retryException: Throwable) {
                        lastException = retryException
                    }
                }
                // If the loop never ran, this is e itself.
                throw lastException
            }
        }
    }

    /**
     * Parses the response body into domain menu objects
     * @param body The response body containing menu data
     * @return The mapped menus
     */
    private fun parseResponse(body: GetMenuResponse.Body): Menus {
        return menusEntityMapper.toMenus(body.menus)
    }

    /**
     * Gets the request key for menu requests
     */
    fun getRequestKey(): String {
        // The same key goes to every send and status check for this request.
        return "getMenu"
    }
}
