/*
 * Fetches a parcel map tile for given tile coordinates from the remote parcel tile data source.
 */
package com.quanelor.interactor.search.map.parcel.impl

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.ParcelMapTile
import com.quanelor.datasource.remote.realist.ParcelMapTileRemoteDataSource
import com.quanelor.interactor.search.map.parcel.GetParcelMapTileInteractor

class GetParcelMapTileInteractorImpl(
    private val parcelMapTileRemoteDataSource: ParcelMapTileRemoteDataSource
) : GetParcelMapTileInteractor {

    /**
     * The coordinates are forwarded without checks, and the data source's Response is returned
     * unchanged.
     */
    override suspend fun execute(x: Int, y: Int, zoom: Int): Response<ParcelMapTile> =
        parcelMapTileRemoteDataSource.getParcelMapTile(x, y, zoom)
}
