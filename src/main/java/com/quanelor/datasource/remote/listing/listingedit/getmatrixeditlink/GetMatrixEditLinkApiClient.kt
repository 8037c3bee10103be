/*
 * Requests an edit link for a listing and returns it as a Response. getListingEditLink builds the
 * request and its key, and passes them to sendRequest. sendRequest runs attempt under retry rules.
 * attempt posts the request through apiClientPoster and checks the response status. parseResponse
 * then maps the returned remote entity to the domain type.
 */
package com.quanelor.datasource.remote.listing.listingedit.getmatrixeditlink

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.listing.listingedit.ListingEditLink
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.listing.listingedit.data.ListingEditLinkRemoteEntity
import com.quanelor.datasource.remote.listing.listingedit.mapper.ListingEditLinkRemoteEntityMapper
import io.ktor.client.call.body

class GetMatrixEditLinkApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val listingEditLinkRemoteEntityMapper: ListingEditLinkRemoteEntityMapper,
) {
    suspend fun getListingEditLink(
        listingId: String,
    ): Response<ListingEditLink> {
        return try {
            val request = GetMatrixEditLinkRequest(GetMatrixEditLinkRequest.Body(listingId))
            val requestKey = getRequestKey()
            val result = sendRequest(requestKey, request)
            // Success is returned only if sending, decoding and mapping all finish; any Throwable
            // from them becomes the Failure below.
            Response.Success(parseResponse(result.body.listingEditLink))
        } catch (error: Throwable) {
            Response.Failure(error)
        }
    }

    private suspend fun sendRequest(
        requestKey: String,
        request: GetMatrixEditLinkRequest,
    ): GetMatrixEditLinkResponse {
        return try {
            attempt(requestKey, request)
        } catch (error: Throwable) {
            // An InvalidServiceUrlException gets exactly one more attempt without asking the retry
            // interactors; if that attempt throws, its error leaves sendRequest directly.
            if (error is InvalidServiceUrlException) {
                attempt(requestKey, request)
            } else {
                // Retries while the latest error is still retryable; on giving up, the latest failure is thrown.
                var lastError = error
                while (
                    with(apiClientPoster) {
                        // Both interactors must agree to retry; because of the short-circuit &&,
                        // shouldRetry is not asked when canRetry returns false.
                        canRetryExceptionInteractor.execute(lastError) &&
                            shouldRetryExceptionInteractor.execute(lastError)
                    }
                ) {
                    try {
                        return attempt(requestKey, request)
                    } catch (retryError: Throwable) {
                        lastError = retryError
                    }
                }
                throw lastError
            }
        }
    }

    private suspend fun attempt(
        requestKey: String,
        request: GetMatrixEditLinkRequest,
    ): GetMatrixEditLinkResponse {
        val response = apiClientPoster.internalSendRequest(requestKey, request)
        // The body is decoded here only to read its status, and decoded again below for the return
        // value.
        apiClientPoster.assertResponse(
            response.call.body<GetMatrixEditLinkResponse>().status,
            request.encodeToString(),
            requestKey,
        )
        return response.call.body<GetMatrixEditLinkResponse>()
    }

    private fun parseResponse(listingEdit: ListingEditLinkRemoteEntity): ListingEditLink {
        return with(listingEditLinkRemoteEntityMapper) {
            toListingEditLink(listingEdit)
        }
    }

    /**
     * The same key is passed to both the post and the status check.
     */
    fun getRequestKey(): String = "getListingEditLink"
}
