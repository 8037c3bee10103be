/*
 * Posts a new lead to the remote service and turns the reply into a LeadCreationResult wrapped in
 * Response. addLead hands off to addLeadRequest, which builds the request, runs it through
 * sendWithRetry and catches every Throwable as Response.Failure. Each attempt goes through send,
 * which posts via the ApiClientPoster under requestKey, passes the status to assertResponse and
 * decodes the body.
 */
package com.quanelor.datasource.remote.user.lead.addlead

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.user.lead.LeadCreationResult
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.user.lead.addlead.data.LeadInfoRemoteEntity
import com.quanelor.datasource.remote.user.lead.addlead.request.AddLeadRequest
import com.quanelor.datasource.remote.user.lead.addlead.response.AddLeadResponse
import io.ktor.client.call.body

class AddLeadApiClient(private var apiClientPoster: ApiClientPoster) {

    suspend fun addLead(leadInfo: LeadInfoRemoteEntity): Response<LeadCreationResult> =
        addLeadRequest(leadInfo)

    private suspend fun addLeadRequest(leadInfo: LeadInfoRemoteEntity): Response<LeadCreationResult> {
        // No exception leaves this method; send errors, retry outcomes and body decoding failures
        // all end up as Response.Failure.
        return try {
            val request = AddLeadRequest(
                AddLeadRequest.Body(leadInfo)
            )
            val poster = apiClientPoster
            val key = requestKey
            val httpResponseSuccessBody = sendWithRetry(poster, key, request)
            // Only leadId and contactId from the decoded response body are kept in the result.
            val addLeadResponse = LeadCreationResult(
                httpResponseSuccessBody.body.leadId,
                httpResponseSuccessBody.body.contactId
            )
            Response.Success(addLeadResponse)
        } catch (error: Throwable) {
            Response.Failure(error)
        }
    }

    /**
     * Sends the request; an [InvalidServiceUrlException] gets exactly one more attempt,
     * any other error is retried while the poster's interactors allow it for the latest error.
     * The last error seen is rethrown.
     */
    private suspend fun sendWithRetry(
        poster: ApiClientPoster,
        key: String,
        request: AddLeadRequest
    ): AddLeadResponse {
        try {
            return send(poster, key, request)
        } catch (error: Throwable) {
            // The single extra send for this error is made outside the loop, so its failure is
            // thrown directly without asking either interactor.
            if (error is InvalidServiceUrlException) {
                return send(poster, key, request)
            }
            var lastError = error
            // Both interactors must agree, and there is no attempt counter, so the loop ends only
            // on a successful send or when either interactor declines.
            while (poster.canRetryExceptionInteractor.execute(lastError) &&
                poster.shouldRetryExceptionInteractor.execute(lastError)
            ) {
                try {
                    return send(poster, key, request)
                } catch (retryError: Throwable) {
                    // The rethrown error changes here, and the loop condition checks this latest
                    // error, so further rounds depend on the interactors' answer for it.
                    lastError = retryError
                }
            }
            throw lastError
        }
    }

    private suspend fun send(
        poster: ApiClientPoster,
        key: String,
        request: AddLeadRequest
    ): AddLeadResponse {
        val httpResponse = poster.internalSendRequest(key, request)
        val response = httpResponse.body<AddLeadResponse>()
        // Any exception raised here propagates to sendWithRetry and goes through its retry
        // handling.
        poster.assertResponse(
            response.status,
            request.encodeToString(),
            key
        )
        return httpResponse.body<AddLeadResponse>()
    }

    val requestKey: String
        get() = "addLead"
}
