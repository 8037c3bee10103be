/*
 * Contract for fetching parcel records at a map location, with failures carried inside a Response.
 */
package com.quanelor.interactor.searchresult.map.parcel

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo

interface GetParcelInfoInteractor {
    suspend fun execute(
        location: LatLng
    ): Response<List<ParcelInfo>>
}
