/*
 * Contract for suspending retrieval of the device's current coordinates as a Response.
 */
package com.quanelor.interactor.location

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng

interface GetCurrentLocationInteractor {
    suspend fun execute(): Response<LatLng>
}
