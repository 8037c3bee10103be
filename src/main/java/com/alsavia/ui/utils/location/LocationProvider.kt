package com.alsavia.ui.utils.location

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng

/**
 * The user's current position, for the screens that sort or search by distance.
 */
interface LocationProvider {
    suspend fun getCurrentPosition(): Response<LatLng>
}
