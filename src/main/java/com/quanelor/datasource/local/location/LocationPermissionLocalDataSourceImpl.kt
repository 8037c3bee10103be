/*
 * Passes the permission query straight to the provider and returns its Success or Failure response
 * unchanged.
 */
package com.quanelor.datasource.local.location

import com.quanelor.data.common.Response

internal class LocationPermissionLocalDataSourceImpl(
    private val locationPermissionProvider: LocationPermissionProvider
) : LocationPermissionLocalDataSource {

    override suspend fun isAllowed(): Response<Boolean> = locationPermissionProvider.isAllowed()
}
