/*
 * Fetches emplacement autocomplete suggestions from a remote API and wraps them in a Response.
 * getEmplacementSuggestions builds the request, receive adds retries, and receiveOnce does one
 * send and status check through ApiClientPoster. The mapper converts each returned item. Any
 * failure except coroutine cancellation becomes Response.Failure, while cancellation always
 * propagates.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement

import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.search.suggestion.emplacement.mapper.EmplacementRemoteEntityMapper
import com.quanelor.datasource.remote.search.suggestion.emplacement.request.GetAutoCompleteEmplacementsRequest
import com.quanelor.datasource.remote.search.suggestion.emplacement.response.GetAutoCompleteEmplacementsResponse
import io.ktor.client.call.body
import kotlin.coroutines.cancellation.CancellationException

class EmplacementApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val mapper: EmplacementRemoteEntityMapper
) {

    val requestKey: String
        get() = "autoCompleteEmplacements"

    suspend fun getEmplacementSuggestions(query: String): Response<List<Emplacement>> = try {
        val request = GetAutoCompleteEmplacementsRequest(
            body = GetAutoCompleteEmplacementsRequest.Body(
                query = query
            )
        )
        // Items for which mapper.toEntity returns null are dropped, so three remote items with one
        // unmappable give a Success of two; an empty list still gives Success.
        receive(request, requestKey).body.emplacements
            .mapNotNull { emplacement -> mapper.toEntity(emplacement) }
            .let { Response.Success(it) }
    } catch (cancellation: CancellationException) {
        // Catching Throwable below would otherwise swallow cancellation and stop the coroutine
        // from cancelling.
        throw cancellation
    } catch (throwable: Throwable) {
        // Every other exception from the request, the retries or the mapping ends here as a
        // Failure; only cancellation is rethrown to the caller.
        Response.Failure(throwable)
    }

    private suspend fun receive(
        request: GetAutoCompleteEmplacementsRequest,
        requestKey: String
    ): GetAutoCompleteEmplacementsResponse {
        return try {
            receiveOnce(request, requestKey)
        } catch (exception: InvalidServiceUrlException) {
            // An InvalidServiceUrlException gets exactly one more attempt, outside the retry loop;
            // if that attempt throws, the exception leaves receive directly, because sibling catch
            // clauses do not catch it.
            receiveOnce(request, requestKey)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Retry decisions are based on the latest failure; the latest failure is rethrown.
            var lastThrowable = throwable
            // Both interactors must agree, and there is no counter, so the number of attempts
            // depends only on their answers for each latest failure.
            while (apiClientPoster.canRetryExceptionInteractor.execute(lastThrowable) &&
                apiClientPoster.shouldRetryExceptionInteractor.execute(lastThrowable)
            ) {
                try {
                    return receiveOnce(request, requestKey)
                } catch (retryThrowable: Throwable) {
                    // Cancellation is rethrown rather than treated as one more failure to retry.
                    if (retryThrowable is CancellationException) throw retryThrowable
                    lastThrowable = retryThrowable
                }
            }
            throw lastThrowable
        }
    }

    private suspend fun receiveOnce(
        request: GetAutoCompleteEmplacementsRequest,
        requestKey: String,
    ): GetAutoCompleteEmplacementsResponse {
        val httpResponse = apiClientPoster.internalSendRequest(requestKey, request)
        val httpResponseBody = httpResponse.body<GetAutoCompleteEmplacementsResponse>()
        // The decoded status goes to assertResponse with the encoded request and the key before
        // the body is returned.
        apiClientPoster.assertResponse(httpResponseBody.status, request.encodeToString(), requestKey)
        return httpResponse.body()
    }
}
