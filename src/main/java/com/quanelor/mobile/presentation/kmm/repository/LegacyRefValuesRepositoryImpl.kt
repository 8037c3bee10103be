/*
 * Turns the callback-based GetRefValues request into a suspend function that returns a Response.
 * initialize suspends and queues the request on the shared NetworkRequestHelper. The caller
 * resumes with Success when the response callback fires. It resumes with Failure, holding an
 * exception from ApplicationExceptionFactory, when the error callback fires.
 */
package com.quanelor.mobile.presentation.kmm.repository

import com.quanelor.data.common.Response
import com.quanelor.data.common.ResponseStatus
import com.quanelor.interactor.service.exception.ApplicationExceptionFactory
import com.quanelor.remotedatasource_old.getrequests.GetRefValues
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.repository.LegacyRefValuesRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LegacyRefValuesRepositoryImpl(
    private val applicationExceptionFactory: ApplicationExceptionFactory
) : LegacyRefValuesRepository {

    /**
     * suspendCoroutine allows one resume only. A second callback for the same request would throw,
     * and the caller stays suspended until one of the callbacks fires.
     */
    override suspend fun initialize(): Response<Unit> = suspendCoroutine { continuation ->
        val request = GetRefValues(
            true,
            object : GetRefValues.Response() {
                override fun onResponseWithError(
                    request: GetRequest,
                    error: Int,
                    title: String?,
                    message: String?
                ): Boolean {
                    // The callback's error code becomes the status code, subCode is fixed at 0,
                    // and a null title becomes an empty title.
                    val httpResponseStatus = ResponseStatus(
                        code = error,
                        subCode = 0,
                        title = title ?: "",
                        messages = getMessages(message)
                    )
                    val applicationException = applicationExceptionFactory.create(httpResponseStatus)
                    continuation.resume(Response.Failure(applicationException))
                    return true
                }

                // The response map and result count are ignored here, since reaching this callback
                // alone counts as success.
                override fun onResponse(pRequest: GetRequest, pResponse: Map<String, Any>, pResultsNumber: Int) {
                    continuation.resume(Response.Success(Unit))
                }
            }
        )
        // The request is only queued here. The continuation resumes later from whichever callback
        // the request invokes.
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    /**
     * A non-null message becomes a one-element list, so "Timeout" gives ["Timeout"], while null
     * gives an empty list.
     */
    private fun getMessages(message: String?) = if (message != null) {
        listOf(message)
    } else {
        emptyList()
    }
}
