/*
 * Sends a listing's tracker event to ReColoradoEventService without waiting for it, since each log
 * call starts its own coroutine, and a failed request is reported to CrashReportingService instead
 * of reaching the caller.
 */
package com.quanelor.remotedatasource.tracker.recolorado

import com.quanelor.crashreporting.CrashReportingService
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.recolorado.ReColoradoTrackerEvent
import com.quanelor.datasource.remote.tracker.ReColoradoEventLoggerRemoteDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReColoradoEventLoggerRemoteDataSourceImpl(
    private val service: ReColoradoEventService,
    private val crashReportingService: CrashReportingService,
) : ReColoradoEventLoggerRemoteDataSource {
    override fun log(listingEvent: ListingTrackerEvent, event: ReColoradoTrackerEvent) {
        // log returns at once, and because the request runs in GlobalScope it is not cancelled
        // along with any caller's scope.
        GlobalScope.launch {
            try {
                service.log(
                    mlsNumber = listingEvent.mlsNumber,
                    zipCode = listingEvent.zipCode,
                    eventType = event.event
                )
            } catch (e: Exception) {
                // The report joins the parameters as mlsNumber/zipCode/event, so 12345, 80202 and
                // view give 12345/80202/view.
                crashReportingService.logGeneralNetworkError(
                    operationName = "ReColoradoEventLoggerRemoteDataSource",
                    requestParameters = "${listingEvent.mlsNumber}/${listingEvent.zipCode}/${event.event}",
                    requestDuration = 0,
                    throwable = e
                )
            }
        }
    }
}
