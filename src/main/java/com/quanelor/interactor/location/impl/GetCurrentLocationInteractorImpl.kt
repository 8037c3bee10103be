/*
 * Gets the device's current position, but only after consulting the permission interactor. The
 * permission call always runs first, and the local position source is reached only when that call
 * returns Success.
 */
package com.quanelor.interactor.location.impl

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.datasource.local.location.LocationPositionLocalDataSource
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor.location.GetLocationPermissionInteractor

class GetCurrentLocationInteractorImpl(
    private val permissionInteractor: GetLocationPermissionInteractor,
    private val locationDataSource: LocationPositionLocalDataSource
) : GetCurrentLocationInteractor {

    override suspend fun execute(): Response<LatLng> {
        val permissionResponse = permissionInteractor.execute()
        if (permissionResponse !is Response.Success) {
            // The Failure is rebuilt with the same throwable so its type changes from Boolean to
            // LatLng.
            return Response.Failure((permissionResponse as Response.Failure<Boolean>).throwable)
        }
        return locationDataSource.getCurrentPosition()
    }
}
