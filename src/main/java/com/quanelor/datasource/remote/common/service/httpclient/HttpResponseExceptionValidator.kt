/*
 * Turns any failure from an HTTP call into one of the app's own exceptions and throws it, so
 * assert never returns normally. Checks run in a fixed order: a 500 HttpErrorException first, then
 * cancellation, then timeout, then everything else. Timeout and general failures are reported
 * through CrashReportingRemoteDataSource before being thrown; 500s and cancellations are not.
 */
package com.quanelor.datasource.remote.common.service.httpclient

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.exception.communication.CoroutineCancelledException
import com.quanelor.data.common.exception.communication.HttpErrorException
import com.quanelor.data.common.exception.communication.RequestTimeoutException
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.http.Url

import java.util.concurrent.CancellationException

internal class HttpResponseExceptionValidator(
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val crashReportingRemoteDataSource: CrashReportingRemoteDataSource
) {
    fun assert(request: Url, cause: Throwable) {
        // Checked before the cancellation test, so a 500 becomes a plain Throwable carrying only
        // the localized service-error text.
        if (cause.isHttpError500()) {
            throw getStringResourceInteractor.execute(StringId.COMMON_ERROR_SERVICE_ERROR_500)
                .let(::Throwable)
        }

        // This is the exception type coroutines throw on cancellation, so cancelled calls land
        // here.
        if (cause is CancellationException) {
            throw CoroutineCancelledException()
        }

        if (cause is HttpRequestTimeoutException) {
            assertTimeoutException(requestKey = request.toString())
        } else {
            // Any other cause, including an HttpErrorException with a status other than 500, is
            // rewrapped with status -1.
            assertResponseException(
                requestKey = request.toString(),
                cause = cause.message
            )
        }
    }

    private fun assertTimeoutException(requestKey: String): Nothing =
        getStringResourceInteractor.execute(StringId.NETWORK_TIMEOUT_ERROR)
            .let { errorDescription ->
                RequestTimeoutException(requestKey, errorDescription)
            }
            .also {
                crashReportingRemoteDataSource.logGeneralNetworkError(
                    requestKey = requestKey,
                    requestJson = "",
                    requestDurationMs = 0,
                    exception = it,
                )
            }
            .let { throw it }

    /**
     * The cause message is appended straight after the localized text; a null message appends the
     * text null.
     */
    private fun assertResponseException(requestKey: String, cause: String?): Nothing =
        getStringResourceInteractor.execute(StringId.NETWORK_STATUS_ERROR)
            .plus(cause)
            .let { errorDescription ->
                HttpErrorException(
                    requestKey = requestKey,
                    statusCode = -1,
                    message = errorDescription
                )
            }
            .also {
                crashReportingRemoteDataSource.logGeneralNetworkError(
                    requestKey = requestKey,
                    requestJson = "",
                    requestDurationMs = 0,
                    exception = it,
                )
            }
            .let { throw it }

    /**
     * Only an HttpErrorException with statusCode exactly 500 matches.
     */
    private fun Throwable.isHttpError500(): Boolean =
        this is HttpErrorException && statusCode == 500

}
