/*
 * Contract for a suspending location permission check, with the result wrapped in Response.
 */
package com.quanelor.interactor.location

import com.quanelor.data.common.Response

interface GetLocationPermissionInteractor {
    suspend fun execute(): Response<Boolean>
}
