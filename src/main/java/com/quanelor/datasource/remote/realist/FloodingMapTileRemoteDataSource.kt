/*
 * Declares a suspending fetch of one FloodingMapTile, addressed by tile x, y and zoom level.
 */
package com.quanelor.datasource.remote.realist

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.FloodingMapTile

interface FloodingMapTileRemoteDataSource {
    suspend fun getFloodingMapTile(x: Int, y: Int, zoom: Int): Response<FloodingMapTile>
}
