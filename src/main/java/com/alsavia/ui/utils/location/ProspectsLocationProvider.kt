/*
 * Turns the device's last known location into the Response that LocationProvider callers expect: a
 * Success with its coordinates, or a Failure when no location is returned.
 */
package com.alsavia.ui.utils.location

import android.content.Context
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.location.LocationPermissionException

/**
 * Reads the device's last known position (GPS or network) through LocationUtils.
 */
class ProspectsLocationProvider(private val context: Context) : LocationProvider {

    override suspend fun getCurrentPosition(): Response<LatLng> {
        val location = LocationUtils.getLastKnownLocation(context, false)
            ?: return Response.Failure(LocationPermissionException())
        return Response.Success(LatLng(location.latitude, location.longitude))
    }
}
