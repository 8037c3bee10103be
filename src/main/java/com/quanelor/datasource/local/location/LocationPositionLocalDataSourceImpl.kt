/*
 * Delegates the position request to the location provider and returns its Success or Failure
 * response as is.
 */
package com.quanelor.datasource.local.location

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng

internal class LocationPositionLocalDataSourceImpl(
    private val locationProvider: LocationProvider
) : LocationPositionLocalDataSource {

    override suspend fun getCurrentPosition(): Response<LatLng> = locationProvider.getCurrentPosition()
}
