/*
 * Fetches listing summaries from a remote service for a set of search criteria and returns them as
 * Response.Success or Response.Failure. getListingSummaries turns the criteria into a
 * SearchRemoteEntity and wraps it in a GetListingsRequest. It hands that request to sendWithRetry
 * under the key from getRequestKey. Each attempt posts through ApiClientPoster, decodes the body
 * as GetListingsResponse and passes its status to assertResponse before returning it. Retries are
 * decided by the poster's canRetry and shouldRetry interactors.
 */
package com.quanelor.datasource.remote.listing

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.search.BoundsCriteria
import com.quanelor.data.search.Criterias
import com.quanelor.data.search.ListingStatusGroupTypeCriteria
import com.quanelor.data.search.MlsNumberCriteria
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapper
import com.quanelor.datasource.remote.listing.mapper.ListingSummariesMapper
import com.quanelor.datasource.remote.listing.request.GetListingsRequest
import com.quanelor.datasource.remote.listing.request.SearchRemoteEntity
import com.quanelor.datasource.remote.listing.response.GetListingsResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo

class ListingSummariesApiClient(
    private val criteriaValueMapper: CriteriaValueMapper,
    private val listingSummariesMapper: ListingSummariesMapper,
    private val apiClientPoster: ApiClientPoster,
) {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getListingSummaries(criterias: Criterias): Response<List<ListingSummary>> {
        // Any Throwable from building, sending, asserting or mapping ends up as Response.Failure,
        // so callers never see an exception from here.
        return try {
            val request = GetListingsRequest(
                GetListingsRequest.Body(
                    buildSearchRemoteEntity(criterias),
                ),
            )

            // The same key is passed to both the send and the response assertion on every attempt.
            val requestKey = getRequestKey()

            val response = sendWithRetry(request, requestKey)
            Response.Success(listingSummariesMapper.toListings(response.body.listings))
        } catch (e: Throwable) {
            Response.Failure(e)
        }
    }

    // An invalid service url gets one more attempt; other errors are retried while the
    // interactors allow it, and the last error is thrown once they stop.
    @Suppress("LoopWithTooManyJumpStatements", "TooGenericExceptionCaught")
    private suspend fun sendWithRetry(
        request: GetListingsRequest,
        requestKey: String,
    ): GetListingsResponse {
        try {
            return sendRequest(request, requestKey)
        } catch (e: Throwable) {
            if (e is InvalidServiceUrlException) {
                // This extra attempt runs outside the retry loop, so an error from it propagates
                // at once without asking the interactors.
                return sendRequest(request, requestKey)
            }
            var lastError = e
            // Both interactors must agree before each retry, and they are asked again with the
            // newest error each time.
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
        request: GetListingsRequest,
        requestKey: String,
    ): GetListingsResponse {
        val httpResponse = apiClientPoster.internalSendRequest(
            requestKey,
            request,
        )
        return readResponse(
            httpResponse = httpResponse,
            request = request,
            requestKey = requestKey,
        )
    }

    private suspend fun readResponse(
        httpResponse: HttpResponse,
        request: GetListingsRequest,
        requestKey: String,
    ): GetListingsResponse {
        val response = readBody(httpResponse)
        // assertResponse is expected to throw on a bad status, which makes the attempt fail and
        // feeds the retry logic in sendWithRetry.
        apiClientPoster.assertResponse(
            response.status,
            request.encodeToString(),
            requestKey,
        )
        return readBody(httpResponse)
    }

    private suspend fun readBody(
        response: HttpResponse,
    ) = response.call.bodyNullable(typeInfo<GetListingsResponse>()) as GetListingsResponse

    @Suppress("UNCHECKED_CAST")
    private fun buildSearchRemoteEntity(criterias: Criterias): SearchRemoteEntity {
        var statusGroup: List<String>? = null
        var bounds: String? = null
        var mlsNumber: String? = null
        // A criteria type that appears more than once keeps only its last value. Other criteria
        // types are ignored, and absent ones stay null.
        for (criteria in criterias.criterias) {
            when (criteria) {
                is ListingStatusGroupTypeCriteria ->
                    statusGroup = criteriaValueMapper.getValue(criteria) as List<String>
                is BoundsCriteria ->
                    bounds = criteriaValueMapper.getValue(criteria) as String
                is MlsNumberCriteria ->
                    mlsNumber = criteriaValueMapper.getValue(criteria) as String
            }
        }
        return SearchRemoteEntity("1", statusGroup, bounds, mlsNumber)
    }

    /**
     * This is a constant key, so every call shares the same request key.
     */
    fun getRequestKey() = "getListings"
}
