/*
 * Sends a request as a POST through a client built per requester key, then decodes the typed
 * response and checks its status. sendRequest is the entry point: trySend makes one attempt, and
 * any failure is passed to handleNetworkException. That method resends once for an invalid service
 * URL, or loops while both retry interactors accept the latest failure. Each send fills the
 * caller, device and customer info on the request body first. Each send also updates
 * requestDurationMs, which status failures include in their crash log.
 */
package com.quanelor.datasource.remote.common.service.apiclient

import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.common.service.request.factory.CallerInfoFactory
import com.quanelor.datasource.remote.common.service.request.factory.CustomerInfoFactory
import com.quanelor.datasource.remote.common.service.request.factory.DeviceInfoFactory
import com.quanelor.datasource.remote.common.service.request.mapper.RequestIdentifierMapper
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.common.service.response.mapper.ResponseStatusRemoteEntityMapper
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.interactor.exception.CanRetryExceptionInteractor
import com.quanelor.interactor.exception.ShouldRetryExceptionInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.core.use

/**
 * The retry interactors are public because the public inline functions call them, and Kotlin lets
 * public inline bodies reach only public members.
 */
class ApiClientPoster(
    private val httpClientFactory: HttpClientFactory,
    private val callerInfoFactory: CallerInfoFactory,
    private val customerInfoFactory: CustomerInfoFactory,
    private val deviceInfoFactory: DeviceInfoFactory,
    private val applicationExceptionInteractor: ApplicationExceptionInteractor,
    private val crashReportingRemoteDataSource: CrashReportingRemoteDataSource,
    val canRetryExceptionInteractor: CanRetryExceptionInteractor,
    val shouldRetryExceptionInteractor: ShouldRetryExceptionInteractor
) {

    /**
     * Holds the duration of the latest send, as response timestamp minus request timestamp. For
     * example, 1000 and 1250 give 250. It is shared by every call on this instance.
     */
    var requestDurationMs: Long = 0

    private fun createHttpClient(requesterKey: String): HttpClient =
        httpClientFactory.create(requesterKey)

    fun assertResponse(
        statusRemoteEntity: ResponseStatusRemoteEntity,
        requestJson: String,
        requestKey: String
    ) {
        // Mappers turn the wire status and the key into the values the interactor takes.
        val status = ResponseStatusRemoteEntityMapper().toResponseStatus(statusRemoteEntity)
        val identifier = RequestIdentifierMapper().toRequestIdentifier(requestKey)

        runCatching {
            // The interactor decides whether the status is a failure. If it returns normally,
            // assertResponse does too.
            applicationExceptionInteractor.execute(identifier, status)
        }.onFailure {
            // A missing exception message is logged as an empty string.
            crashReportingRemoteDataSource.logServiceException(
                errorCode = status.code,
                requestKey = requestKey,
                requestJson = requestJson,
                requestDurationMs = requestDurationMs,
                title = "Service Error",
                message = it.message ?: "",
                detailedMessage = it.message ?: "",
                exception = it
            )
            // The same exception is rethrown, so sendRequest and the retry loops see the
            // interactor's failure unchanged.
            throw it
        }
    }

    /**
     * Takes the first failure from sendRequest. It returns the body of the first attempt that
     * passes assertResponse, or throws.
     */
    suspend inline fun <reified T : BaseResponse> handleNetworkException(
        exception: Throwable,
        requestKey: String,
        request: BaseRequest
    ): T {
        // An invalid service URL is retried once without asking
        if (exception is InvalidServiceUrlException) {
            // A failure in this single resend propagates directly and never reaches the loop
            // below.
            val httpResponse = internalSendRequest(requestKey, request)
            val response = httpResponse.body<T>()
            assertResponse(response.status, request.encodeToString(), requestKey)
            return httpResponse.body<T>()
        }
        var throwable = exception
        // Both checks take the most recent failure, starting with the exception passed in. Each
        // failed attempt replaces it.
        while (canRetryExceptionInteractor.execute(throwable) && shouldRetryExceptionInteractor.execute(
                throwable
            )
        ) {
            // Any failure in sending, decoding or the status check is caught here and becomes the
            // input to the next check.
            try {
                val httpResponse = internalSendRequest(requestKey, request)
                val response = httpResponse.body<T>()
                assertResponse(response.status, request.encodeToString(), requestKey)
                return httpResponse.body<T>()
            } catch (e: Throwable) {
                throwable = e
            }
        }
        // Reached when a check rejects. This may still be the original exception if no attempt was
        // made.
        throw throwable
    }

    /**
     * Runs the same resend loop as handleNetworkException, without the invalid URL case.
     */
    suspend inline fun <reified T : BaseResponse> askUserForAction(
        exception: Throwable,
        requestKey: String,
        request: BaseRequest
    ): T {
        var throwable = exception
        // Resend while the error is retryable and the retry is confirmed
        while (canRetryExceptionInteractor.execute(throwable) && shouldRetryExceptionInteractor.execute(
                throwable
            )
        ) {
            try {
                val httpResponse = internalSendRequest(requestKey, request)
                val response = httpResponse.body<T>()
                assertResponse(response.status, request.encodeToString(), requestKey)
                return httpResponse.body<T>()
            } catch (e: Throwable) {
                throwable = e
            }
        }
        throw throwable
    }

    /**
     * Makes one attempt with no retry. Any failure propagates to the caller.
     */
    suspend inline fun <reified T : BaseResponse> trySend(
        requestKey: String,
        request: BaseRequest
    ): T {
        val httpResponse = internalSendRequest(requestKey, request)
        assertResponse<T>(httpResponse, request, requestKey)
        return httpResponse.body<T>()
    }

    /**
     * Decodes the body as T only to read its status. Callers decode the body again for the result.
     */
    suspend inline fun <reified T : BaseResponse> assertResponse(
        httpResponse: HttpResponse,
        request: BaseRequest,
        requestKey: String
    ) {
        val response = httpResponse.body<T>()
        assertResponse(response.status, request.encodeToString(), requestKey)
    }

    /**
     * Mutates the passed request, so repeated sends refill its caller, device and customer fields.
     */
    suspend fun internalSendRequest(requesterKey: String, request: BaseRequest): HttpResponse {
        val client = createHttpClient(requesterKey)

        request.requestBody.caller = callerInfoFactory.create(requesterKey)
        request.requestBody.device = deviceInfoFactory.create()
        request.requestBody.customer = customerInfoFactory.create(requesterKey)

        // use closes the per-call client once post returns.
        val response = client.use { httpClient ->
            httpClient.post {
                setBody(request)
            }
        }
        // Set before returning, so a later assertResponse on this response logs this duration.
        requestDurationMs = response.responseTime.timestamp - response.requestTime.timestamp
        return response
    }

    /**
     * Returns the decoded body from the first try, or the result of the retry handling.
     */
    suspend inline fun <reified T : BaseResponse> sendRequest(
        requesterKey: String,
        request: BaseRequest
    ): T {
        return runCatching {
            trySend<T>(requesterKey, request)
        }.getOrElse {
            // Receives whatever trySend threw, including status failures from assertResponse.
            handleNetworkException<T>(it, requesterKey, request)
        }
    }
}
