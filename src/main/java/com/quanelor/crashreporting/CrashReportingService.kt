/*
 * Declares four reporting entry points: a service error with its code and texts, an
 * AppErrorGenericException, a general network failure, and an off-market listing API failure
 * identified by its URL.
 */
package com.quanelor.crashreporting

import com.quanelor.exception.service.AppErrorGenericException
import java.net.URL

/**
 * Records service and network errors with the request they came from. Durations are in
 * milliseconds.
 */
interface CrashReportingService {

    /**
     * Only this method also receives the request key and the raw request JSON next to the title,
     * message and detailed message.
     */
    fun logServiceException(
        errorCode: Int,
        requestKey: String,
        requestJson: String,
        requestDurationMs: Long,
        title: String,
        message: String,
        detailedMessage: String,
        exception: Exception
    )

    fun logAppErrorGenericException(
        operationName: String,
        requestParameters: String,
        requestDuration: Long,
        throwable: AppErrorGenericException
    )

    fun logGeneralNetworkError(
        operationName: String,
        requestParameters: String,
        requestDuration: Long,
        throwable: Exception
    )

    fun logOffMarketListingAPIError(url: URL, throwable: Throwable)
}
