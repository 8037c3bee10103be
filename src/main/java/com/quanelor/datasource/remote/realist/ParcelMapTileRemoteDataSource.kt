/*
 * Declares a suspending fetch of one ParcelMapTile, addressed by x, y and zoom.
 */
package com.quanelor.datasource.remote.realist

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.ParcelMapTile

interface ParcelMapTileRemoteDataSource {
    suspend fun getParcelMapTile(x: Int, y: Int, zoom: Int): Response<ParcelMapTile>
}
