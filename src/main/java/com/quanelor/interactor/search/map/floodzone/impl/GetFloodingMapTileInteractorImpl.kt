/*
 * Fetches a flooding map tile for given tile coordinates from the remote flooding tile data
 * source.
 */
package com.quanelor.interactor.search.map.floodzone.impl

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.FloodingMapTile
import com.quanelor.datasource.remote.realist.FloodingMapTileRemoteDataSource
import com.quanelor.interactor.search.map.floodzone.GetFloodingMapTileInteractor

class GetFloodingMapTileInteractorImpl(
    private val floodingMapTileRemoteDataSource: FloodingMapTileRemoteDataSource
) : GetFloodingMapTileInteractor {

    /**
     * x, y and zoom are forwarded unchanged and unchecked, and the data source's Response is
     * returned as it is.
     */
    override suspend fun execute(x: Int, y: Int, zoom: Int): Response<FloodingMapTile> =
        floodingMapTileRemoteDataSource.getFloodingMapTile(x, y, zoom)
}
