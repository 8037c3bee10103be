/*
 * Fetches the terms and conditions from a remote service through ApiClientPoster and returns them
 * as a Response. getTermsAndConditions calls sendRequest, which builds an empty-bodied request,
 * sends it under the key "getTerms" and hands the HTTP reply to process. process decodes the reply
 * and asks assertResponse to check its status. The content and the parsed Version then go into
 * Response.Success. Any error raised along the way becomes Response.Failure.
 */
package com.quanelor.datasource.remote.termsAndConditions

import com.quanelor.data.application.version.Version
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.termsAndConditions.TermsAndConditions
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.termsAndConditions.request.GetTermsAndConditionsRequest
import com.quanelor.datasource.remote.termsAndConditions.response.GetTermsAndConditionsResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

class GetTermsAndConditionsApiClient(
    private var apiClientPoster: ApiClientPoster
) {
    
    /**
     * Every throwable is caught here, including errors from Version.parse and the last error from
     * sendRequest, so callers read failures from the returned Response rather than from
     * exceptions.
     */
    public suspend fun getTermsAndConditions(): Response<TermsAndConditions> {
        return try {
            val response = sendRequest()
            Response.Success(
                TermsAndConditions(
                    content = response.body.content,
                    version = Version.parse(response.body.version),
                )
            )
        } catch (throwable: Throwable) {
            Response.Failure(throwable = throwable)
        }
    }
    
    private suspend fun sendRequest(): GetTermsAndConditionsResponse {
        val request = GetTermsAndConditionsRequest(
            body = GetTermsAndConditionsRequest.Body()
        )
        // The same key is used both to send the request and to assert the response, so every
        // attempt is reported under "getTerms".
        val key = getRequestKey()
        
        return try {
            process(
                request = request,
                key = key,
                response = apiClientPoster.internalSendRequest(requesterKey = key, request = request),
            )
        } catch (exception: InvalidServiceUrlException) {
            // Only one resend is made after an invalid service URL error; if it throws, the error
            // leaves sendRequest directly because sibling catch clauses do not catch it.
            process(
                request = request,
                key = key,
                response = apiClientPoster.internalSendRequest(requesterKey = key, request = request),
            )
        } catch (throwable: Throwable) {
            // Keeps retrying while the latest error is still retryable; the latest error is rethrown otherwise
            var lastThrowable = throwable
            // Both interactors must accept the current error; for example, if a retry fails with
            // an error that either one rejects, the loop ends and that error is thrown.
            while (apiClientPoster.canRetryExceptionInteractor.execute(lastThrowable) &&
                apiClientPoster.shouldRetryExceptionInteractor.execute(lastThrowable)
            ) {
                try {
                    return process(
                        request = request,
                        key = key,
                        response = apiClientPoster.internalSendRequest(requesterKey = key, request = request),
                    )
                } catch (retryThrowable: Throwable) {
                    lastThrowable = retryThrowable
                }
            }
            throw lastThrowable
        }
    }
    
    private suspend inline fun process(
        request: GetTermsAndConditionsRequest,
        key: String,
        response: HttpResponse,
    ): GetTermsAndConditionsResponse {
        val get = response.call.body<GetTermsAndConditionsResponse>()
        // A rejected status throws here, which sends control into sendRequest's catch handling
        // instead of returning the decoded body.
        apiClientPoster.assertResponse(
            statusRemoteEntity = get.status,
            requestJson = request.encodeToString(),
            requestKey = key
        )
        return response.call.body<GetTermsAndConditionsResponse>()
    }
    
    fun getRequestKey(): String =
        "getTerms"
}
