package com.quanelor.datasource.remote.search.map.parcel

import com.quanelor.data.realist.RealistSessionId
import com.quanelor.data.search.map.realist.ParcelInfo

/**
 * Defines methods to handle the retrieval of the realist listing information from api.
 */
interface ParcelInfoRemoteDataSource {

    /**
     * Returns the parcel related information of a listing
     */
    suspend fun get(
        sessionId: RealistSessionId,
        latitude: Double,
        longitude: Double,
        realistUrl: String,
    ): ParcelInfo
}
