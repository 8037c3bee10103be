/*
 * Forwards request failures, language errors and plain messages to a
 * CrashReportingRemoteDataSource. Volley errors and GetRequest failures are both reduced to one
 * logDetailedError call: request class name, request text, elapsed time, error kind, status code,
 * two optional messages and the throwable. The other two methods pass their arguments straight
 * through.
 */
package com.alsavia.network.wrapper

import com.android.volley.Request
import com.android.volley.VolleyError
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.wrapper.CrashReportingHelperWrapper
import java.util.Date

class CrashReportingHelperWrapperImpl(private val crashReportingRemoteDataSource: CrashReportingRemoteDataSource) :
    CrashReportingHelperWrapper {
    override fun logVolleyNetworkError(request: Request<*>, error: VolleyError) {
        // The status code falls back to 0 when the error carries no network response, and both
        // message slots are sent as null.
        crashReportingRemoteDataSource.logDetailedError(
            request::class.java.simpleName,
            request.toString(),
            error.networkTimeMs,
            error::class.java.simpleName,
            error.networkResponse?.statusCode ?: 0,
            null,
            null,
            error
        )
    }

    override fun logGetRequestError(
        request: GetRequest,
        requestStartTime: Date,
        date: Date,
        code: Int,
        message: String,
        detailedMessage: String,
        exception: Exception
    ) {
        // Elapsed time is end minus start in milliseconds, e.g. a start of 1000 ms and a date of
        // 1450 ms gives 450; the error kind becomes text such as "Service Error (404)".
        crashReportingRemoteDataSource.logDetailedError(
            request::class.java.simpleName,
            request.toString(),
            date.time - requestStartTime.time,
            "Service Error ($code)",
            code,
            message,
            detailedMessage,
            exception
        )
    }

    override fun logSupportedLanguageError(message: String, exception: Exception) {
        crashReportingRemoteDataSource.logSupportedLanguageError(message, exception)
    }

    override fun logMessage(message: String) {
        crashReportingRemoteDataSource.logMessage(message)
    }
}
