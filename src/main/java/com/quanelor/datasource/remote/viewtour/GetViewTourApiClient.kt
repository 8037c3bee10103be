/*
 * Fetches the list of view tours through the shared poster, retries failed sends, and maps each
 * remote entity to a ViewTour, with the outcome wrapped in a Response. getViewTour builds a
 * request with an empty body and passes it to sendWithRetry. sendWithRetry drives send, which
 * posts the request and checks the status with assertResponse. parseResponse then maps the decoded
 * entities.
 */
package com.quanelor.datasource.remote.viewtour

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.viewtour.ViewTour
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.viewtour.request.GetViewTourRequest
import com.quanelor.datasource.remote.viewtour.response.GetViewTourResponse
import com.quanelor.datasource.remote.viewtour.response.data.GetViewTourRemoteEntity
import com.quanelor.datasource.remote.viewtour.response.mapper.GetViewTourRemoteEntityMapper
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

class GetViewTourApiClient(
    private var apiClientPoster: ApiClientPoster,
    private val getViewTourRemoteEntityMapper: GetViewTourRemoteEntityMapper,
) {

    /**
     * Any Throwable from sending, retrying, decoding or mapping becomes Response.Failure instead
     * of propagating.
     */
    suspend fun getViewTour(): Response<List<ViewTour>> = try {
        val getViewTourRequest = GetViewTourRequest(body = GetViewTourRequest.Body())
        Response.Success(parseResponse(sendWithRetry(apiClientPoster, getViewTourRequest, getRequestKey()).body.viewTours))
    } catch (e: Throwable) {
        Response.Failure(e)
    }

    private suspend fun sendWithRetry(
        apiClientPoster: ApiClientPoster,
        getViewTourRequest: GetViewTourRequest,
        requestKey: String
    ): GetViewTourResponse {
        try {
            return send(apiClientPoster, getViewTourRequest, requestKey)
        } catch (e: Throwable) {
            // An invalid service url gets exactly one more attempt, without the retry policy
            if (e is InvalidServiceUrlException) {
                // If this second attempt also fails, its error escapes at once and the retry loop
                // is never entered.
                return send(apiClientPoster, getViewTourRequest, requestKey)
            }
            // The retry policy is asked about the latest failure; the latest failure is rethrown
            var lastError = e
            // The loop ends only when a send succeeds or either interactor returns false for lastError.
            // Both interactors are consulted before every attempt.
            while (apiClientPoster.canRetryExceptionInteractor.execute(lastError) &&
                apiClientPoster.shouldRetryExceptionInteractor.execute(lastError)
            ) {
                try {
                    return send(apiClientPoster, getViewTourRequest, requestKey)
                } catch (retryError: Throwable) {
                    // Each new failure replaces the previous one, so the interactors judge the
                    // most recent error on the next check.
                    lastError = retryError
                }
            }
            throw lastError
        }
    }

    private suspend fun send(
        apiClientPoster: ApiClientPoster,
        getViewTourRequest: GetViewTourRequest,
        requestKey: String
    ): GetViewTourResponse =
        apiClientPoster.internalSendRequest(requestKey, getViewTourRequest).let { httpResponse ->
            receive(httpResponse).let { baseResponse ->
                apiClientPoster.assertResponse(baseResponse.status, getViewTourRequest.encodeToString(), requestKey)
            }
            // Reached only when assertResponse returns normally; the body is decoded again here,
            // and this second decode is what callers receive.
            receive(httpResponse)
        }

    private suspend fun receive(httpResponse: HttpResponse) = httpResponse.body<GetViewTourResponse>()

    /**
     * Keeps the order and size of the input, so an empty list yields an empty successful result.
     */
    private fun parseResponse(viewTours: List<GetViewTourRemoteEntity>) =
        viewTours.map { viewTour ->
            getViewTourRemoteEntityMapper.toViewTour(viewTour)
        }
    /**
     * The same key is used to send the request and to report its status in assertResponse.
     */
    fun getRequestKey() = "getViewTour"
}
