/*
 * Suspending contract that fetches a flooding map tile by x, y and zoom, wrapped in a Response.
 */
package com.quanelor.interactor.search.map.floodzone

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.FloodingMapTile

interface GetFloodingMapTileInteractor {
    suspend fun execute(x: Int, y: Int, zoom: Int): Response<FloodingMapTile>
}
