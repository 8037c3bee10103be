/*
 * Declares one logging call that takes a listing tracker event together with a ReColorado tracker
 * event.
 */
package com.quanelor.datasource.remote.tracker

import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.tracker.recolorado.ReColoradoTrackerEvent

interface ReColoradoEventLoggerRemoteDataSource {
    fun log(listingEvent: ListingTrackerEvent, event: ReColoradoTrackerEvent)
}
