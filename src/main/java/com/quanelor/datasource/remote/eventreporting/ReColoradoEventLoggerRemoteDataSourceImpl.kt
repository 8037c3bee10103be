/*
 * Implements the event logging contract by handing every call straight to the API client, adding
 * no behavior of its own.
 */
package com.quanelor.datasource.remote.eventreporting

import com.quanelor.data.common.Response
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.ReColoradoTrackerKey

class ReColoradoEventLoggerRemoteDataSourceImpl(
    private val reColoradoEventLoggerApiClient: ReColoradoEventLoggerApiClient
) : ReColoradoEventLoggerRemoteDataSource {

    override suspend fun log(
        listingEvent: ListingTrackerEvent,
        trackerKey: ReColoradoTrackerKey
    ): Response<Unit> {
        // Errors are already caught and reported inside the client, so its Response is returned
        // unchanged.
        return reColoradoEventLoggerApiClient.log(listingEvent, trackerKey)
    }
}
