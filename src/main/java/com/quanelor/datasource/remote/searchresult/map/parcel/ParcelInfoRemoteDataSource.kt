/*
 * Declares the contract for fetching, within a Realist session, the list of parcel records found
 * at a map coordinate through a given Realist URL.
 */
package com.quanelor.datasource.remote.searchresult.map.parcel

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.searchresult.map.realist.RealistSessionId

interface ParcelInfoRemoteDataSource {
    suspend fun get(sessionId: RealistSessionId, location: LatLng, realistUrl: String): Response<List<ParcelInfo>>
}
