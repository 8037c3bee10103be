/*
 * Declares the contract for fetching lot details of one parcel, identified by county, parcel ID
 * and sequence, within a Realist session.
 */
package com.quanelor.datasource.remote.searchresult.map.parcel

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.ParcelLotInformation
import com.quanelor.data.searchresult.map.realist.RealistSessionId

interface ParcelLotInformationRemoteDataSource {
    suspend fun get(sessionId: RealistSessionId, countyId: String, parcelId: String, sequence: String): Response<ParcelLotInformation>
}
