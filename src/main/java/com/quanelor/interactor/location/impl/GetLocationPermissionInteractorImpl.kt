/*
 * Answers the location permission question by delegating straight to the local permission data
 * source and returning its Response unchanged. The current-location interactor checks this result
 * before it reads the position.
 */
package com.quanelor.interactor.location.impl

import com.quanelor.data.common.Response
import com.quanelor.datasource.local.location.LocationPermissionLocalDataSource
import com.quanelor.interactor.location.GetLocationPermissionInteractor

class GetLocationPermissionInteractorImpl(
    private val locationPermissionLocalDataSource: LocationPermissionLocalDataSource
) : GetLocationPermissionInteractor {

    override suspend fun execute(): Response<Boolean> {
        return locationPermissionLocalDataSource.isAllowed()
    }
}
