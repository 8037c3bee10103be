/*
 * Checks every service response after the call and turns failures into typed exceptions. The
 * request body's first JSON key names the operation; the response body is read once, its status is
 * parsed only for successful calls, and one branch is chosen: empty body, HTTP error, no status,
 * reference values version mismatch, or positive status code. Each branch except no status and the
 * version mismatch logs to crash reporting before throwing. When nothing is thrown the response is
 * rebuilt around a fresh body.
 */
package com.quanelor.remotedatasource.interceptor

import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.datasource.local.refvalues.GetRefValuesVersionLocalDataSource
import com.quanelor.exception.general.EmptyResponseException
import com.quanelor.exception.general.HttpErrorException
import com.quanelor.exception.service.AppErrorGenericException
import com.quanelor.exception.service.RefValuesVersionChangedException
import com.quanelor.exception.service.factory.ServiceExceptionFactory
import com.quanelor.remotedatasource.entities.common.ResponseStatusRemoteEntity
import com.quanelor.remotedatasource.interceptor.mapper.ResponseStatusRemoteEntityMapper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

internal class AppErrorInterceptor(
        private val crashReportingService: CrashReportingService,
        private val serviceExceptionFactory: ServiceExceptionFactory,
        private val responseStatusRemoteEntityMapper: ResponseStatusRemoteEntityMapper,
        private val getRefValuesVersionLocalDataSource: GetRefValuesVersionLocalDataSource
) : BaseInterceptor(), Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read before proceeding; its first top-level key names the operation in every log and
        // exception below.
        val bodyString = requestBodyToString(request.body)
        val requestKey = getRequestKey(bodyString)
        val response = chain.proceed(request)

        val responseEntity = response.body
        // string() reads the whole stream, so the text is kept here for both parsing and the
        // rebuilt body.
        val responseString = responseEntity?.string() ?: ""
        // Only a non-empty, successful response is parsed for its status
        val status = if (responseEntity != null && response.isSuccessful) getResponseStatusFromJsonString(responseString) else null
        // Branch order matters: a null body or HTTP error throws before any status check, and a
        // version mismatch wins over an error code in the same status.
        when {
            responseEntity == null -> {
                throwEmptyResponseException(requestKey, bodyString, response)
            }
            !response.isSuccessful -> {
                throwHttpException(requestKey, bodyString, response)
            }
            // A successful response without a status object passes through unchanged.
            status == null -> {
            }
            mustHandleRefValuesVersionChange(requestKey, status.ver) -> {
                // Thrown without a crash report, unlike the other failures.
                throw RefValuesVersionChangedException(requestKey)
            }
            // Any positive code is an application error; a code of 0 or below passes through.
            status.code > 0 -> {
                throwAppErrorGenericException(requestKey, bodyString, response, status)
            }
        }
        // The body was consumed above, so the response gets a fresh copy of it
        val body = ResponseBody.create(responseEntity!!.contentType(), responseString)
        return response.newBuilder().body(body).build()

    }

    // True when the service reports another ref values version, except for the requests listed here
    private fun mustHandleRefValuesVersionChange(requestKey: String, serviceRefValuesVersion: String): Boolean {
        val refValuesVersion = getRefValuesVersionLocalDataSource.execute()

        // Example: a local version of "5" and a service version of "6" on any unlisted key returns
        // true; the same mismatch on getBoards or authorize, or a blank version on either side,
        // returns false.
        return refValuesVersion.isNotBlank() && serviceRefValuesVersion.isNotBlank() && (refValuesVersion != serviceRefValuesVersion) && (requestKey != "getBrandingAccessCode")
                && (requestKey != GET_BOARDS_REQUEST_KEY) && (requestKey != "activateBrokerLink") && (requestKey != "getVersionChange") && (requestKey != "authorize")
    }

    private fun logAppErrorGenericException(exception: AppErrorGenericException, requestKey: String, requestJson: String, response: Response) {
        crashReportingService.logAppErrorGenericException(
                operationName = requestKey,
                requestParameters = requestJson,
                requestDuration = getRequestDuration(response),
                throwable = exception)
    }

    /**
     * Logs with the HTTP code and message, then always throws.
     */
    private fun throwHttpException(requestKey: String, requestJson: String, response: Response): Nothing {
        val exception = HttpErrorException(requestKey, response.code, response.message)

        crashReportingService.logGeneralNetworkError(
                operationName = requestKey,
                requestParameters = requestJson,
                requestDuration = getRequestDuration(response),
                throwable = exception
        )
        throw exception
    }

    /**
     * Logged as a general network error, the same way as HTTP failures.
     */
    private fun throwEmptyResponseException(requestKey: String, requestJson: String, response: Response): Nothing {
        val exception = EmptyResponseException(requestKey)

        crashReportingService.logGeneralNetworkError(
                operationName = requestKey,
                requestParameters = requestJson,
                requestDuration = getRequestDuration(response),
                throwable = exception
        )
        throw exception
    }

    /**
     * The factory picks the exception type from the status code; title, joined message and details
     * travel with it.
     */
    private fun throwAppErrorGenericException(requestKey: String, requestJson: String, response: Response, status: ResponseStatusRemoteEntity): Nothing {
        val exception = serviceExceptionFactory.fromErrorCode(
            errorCode = status.code,
            serviceKey = requestKey,
            errorTitle = status.title,
            errorMessage = getStatusMessage(status),
            errordetails = status.details)

        logAppErrorGenericException(exception, requestKey, requestJson, response)
        throw exception
    }

    /**
     * Example: {"getBoards":{"status":{...}}} maps the inner status; null when the key's object or
     * its status is absent. A body that is not a JSON object makes JSONObject throw JSONException.
     */
    private fun getResponseStatusFromJsonString(responseBodyString: String): ResponseStatusRemoteEntity? {
        val mainKey = getRequestKey(responseBodyString)
        if (JSONObject(responseBodyString).has(mainKey)) {
            val jsonObject = JSONObject(responseBodyString).getJSONObject(mainKey)
            if (jsonObject.has("status")) {
                val statusJsonObject = jsonObject.getJSONObject("status")
                return responseStatusRemoteEntityMapper.toResponseStatusRemoteEntity(statusJsonObject)
            }
        }
        return null
    }

    private fun getStatusMessage(responseStatus: ResponseStatusRemoteEntity): String {
        // Message parts ["A","B"] become "A B".
        return responseStatus.message.joinToString(separator = " ")
    }

    companion object {
        /**
         * Also used in the exclusion list of the version check.
         */
        private const val GET_BOARDS_REQUEST_KEY = "getBoards"
    }
}
