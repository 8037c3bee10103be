/*
 * Declares the contract for sending one listing tracker event under a tracker key, with the
 * outcome reported as a Response.
 */
package com.quanelor.datasource.remote.eventreporting

import com.quanelor.data.common.Response
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.ReColoradoTrackerKey

interface ReColoradoEventLoggerRemoteDataSource {
    suspend fun log(listingEvent: ListingTrackerEvent, trackerKey: ReColoradoTrackerKey): Response<Unit>
}
