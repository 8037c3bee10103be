/*
 * Contract for fetching the device's current coordinates as a suspending Response.
 */
package com.quanelor.datasource.local.location

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng

interface LocationPositionLocalDataSource {

    suspend fun getCurrentPosition(): Response<LatLng>
}
