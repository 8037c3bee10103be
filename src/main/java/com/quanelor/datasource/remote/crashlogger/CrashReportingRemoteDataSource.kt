/*
 * Declares the error and message reports sent to the crash-reporting backend, from app-version and
 * splash checks through network, service, language, listing and third-party API failures. Several
 * calls carry the request key, the request JSON and its duration, so a report can be tied to the
 * call that failed.
 */
package com.quanelor.datasource.remote.crashlogger

import com.quanelor.data.common.Url
import com.quanelor.data.common.exception.service.ApplicationException

interface CrashReportingRemoteDataSource {

    fun logMessage(message: String)

    /**
     * Both the version name and the exception may be null here, unlike most reports in this
     * interface, which require a throwable.
     */
    fun logAppVersionMinError(currentAppVersionName: String?, exception: Exception?)

    fun logSplashscreenTimeoutError(
        splashUrl: String?,
        exception: Throwable
    )

    /**
     * statusMessage and detailedMessage are nullable here, whereas logServiceException requires
     * title, message and detailedMessage.
     */
    fun logDetailedError(
        requestKey: String,
        requestJson: String,
        requestTimeMs: Long,
        errorType: String,
        statusCode: Int,
        statusMessage: String?,
        detailedMessage: String?,
        exception: Throwable
    )

    fun logGeneralNetworkError(
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        exception: Throwable
    )

    fun logAppErrorGenericException(
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        exception: ApplicationException
    )

    fun logOffMarketListingAPIError(url: Url, throwable: Throwable)

    fun logServiceException(
        errorCode: Int,
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        title: String,
        message: String,
        detailedMessage: String,
        exception: Throwable
    )

    fun logSupportedLanguageError(message: String, exception: Exception)

    fun logFacebookGraphAPIError(
        errorType: String,
        code: Int,
        message: String,
        exception: Exception?
    )

    fun logExternalTrackerError(
        statusCode: Int,
        requestJson: String,
        response: String,
        exception: Exception
    )

}
