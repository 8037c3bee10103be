/*
 * Sends one listing tracker event as a GET request whose path is the listing's MLS number, zip
 * code and tracker key. Any throwable from building, sending or closing is caught, reported to
 * crash logging with a readable path, and returned as a failure instead of being rethrown.
 */
package com.quanelor.datasource.remote.eventreporting

import com.quanelor.data.common.Response
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.ReColoradoTrackerKey
import com.quanelor.datasource.remote.common.service.httpclient.ReColoradoEventLoggerHttpClientFactory
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource

import io.ktor.client.request.get
import io.ktor.utils.io.core.use

class ReColoradoEventLoggerApiClient(
    private val httpClientFactory: ReColoradoEventLoggerHttpClientFactory,
    private val crashReportingService: CrashReportingRemoteDataSource
) {

    /**
     * Success only means no exception was thrown; the response status and body are never read.
     */
    suspend fun log(listingEvent: ListingTrackerEvent, trackerKey: ReColoradoTrackerKey): Response<Unit> {
        return runCatching {
            // use closes the client from create() once the request returns or throws, so the
            // client does not outlive this call.
            httpClientFactory.create().use { httpClient ->
                httpClient.get {
                    url {
                        // Example: MLS number 123, zip 80202 and key abc give the path
                        // 123/80202/abc, the same string rebuilt below for the crash report.
                        pathSegments = listOf(listingEvent.mlsNumber, listingEvent.zipCode, trackerKey.key)
                    }
                }
            }
        }.fold(
            onSuccess = { Response.Success(Unit) },
            onFailure = { throwable ->
                val source = "ReColoradoEventLoggerRemoteDataSource"
                val url = listingEvent.mlsNumber + "/" + listingEvent.zipCode + "/" + trackerKey.key
                crashReportingService.logGeneralNetworkError(source, url, 0L, throwable)
                Response.Failure(throwable)
            }
        )
    }
}
