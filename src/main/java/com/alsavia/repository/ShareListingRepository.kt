/*
 * Fetches a subject and content for sharing listings. Client-app listings use a public request,
 * and agent-app listings use a content-only request that can carry a language. Both private
 * helpers build a request extension from the listing ids and type, cancel whatever request the
 * single shared field still holds, replace it and add the new one to the shared request queue.
 * Only the most recent call's success reaches its callback, because the earlier request is
 * canceled.
 */
package com.alsavia.repository

import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.network.SendListings
import com.alsavia.network.SendListingsCommon
import com.alsavia.network.SendListingsPublic

class ShareListingRepository {
    /**
     * Holds the latest request of either kind so the next call can cancel it; it is null until the
     * first call.
     */
    private var sendListingsRequest: SendListingsCommon? = null

    fun getSmsContentForClientAppListing(
        listingIds: List<String>,
        success: (subject: String, content: String) -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        sendListingsPublicRequest(listingIds, SendListingsCommon.Type.SMS, success, error)
    }

    fun getSmsContentForAgentAppListing(
        listingIds: List<String>,
        language: String?,
        success: (subject: String, content: String) -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        sendListingsRequest(listingIds, language, SendListingsCommon.Type.SMS, success, error)
    }

    fun getEmailContentForClientAppListing(
        listingIds: List<String>,
        success: (subject: String, content: String) -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        // Email content is requested with the TEXT type through the public endpoint.
        sendListingsPublicRequest(listingIds, SendListingsCommon.Type.TEXT, success, error)
    }

    private fun sendListingsPublicRequest(
        listingIds: List<String>,
        type: SendListingsCommon.Type,
        success: (subject: String, content: String) -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        val extension = SendListingsPublic.getExtension(listingIds, type)
        // Cancelling before replacing, together with the isCanceled check in onResponse, keeps a
        // slower earlier response from delivering stale content after a newer call.
        sendListingsRequest?.cancel()
        sendListingsRequest = SendListingsPublic(extension, object : SendListingsPublic.Response() {
            override fun onResponseWithError(
                getRequest: GetRequest,
                errorCode: Int,
                errorTitle: String?,
                errorMessage: String?
            ): Boolean {
                // Errors are forwarded without checking isCanceled, unlike successes below.
                error(FetchDataError(errorCode, errorTitle, errorMessage))
                return false
            }

            override fun onResponse(getRequest: GetRequest, subject: String, content: String) {
                // A request canceled by a later call silently drops its result.
                if(!getRequest.isCanceled) success(subject, content)
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(sendListingsRequest)
    }

    private fun sendListingsRequest(
        listingIds: List<String>,
        language: String?,
        type: SendListingsCommon.Type,
        success: (subject: String, content: String) -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        // Unlike the public path, this extension also encodes the optional language.
        val extension = SendListings.getExtensionForContentOnly(listingIds, type, language)
        sendListingsRequest?.cancel()
        sendListingsRequest = SendListings(extension, object : SendListings.Response() {
            override fun onResponseWithError(
                getRequest: GetRequest,
                errorCode: Int,
                errorTitle: String?,
                errorMessage: String?
            ): Boolean {
                error(FetchDataError(errorCode, errorTitle, errorMessage))
                return false
            }

            override fun onResponse(
                getRequest: GetRequest,
                subject: String,
                content: String
            ) {
                if(!getRequest.isCanceled) success(subject, content)
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(sendListingsRequest)
    }
}
