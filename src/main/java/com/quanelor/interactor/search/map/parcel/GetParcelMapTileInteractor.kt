/*
 * Suspending contract that fetches a parcel map tile by x, y and zoom, wrapped in a Response.
 */
package com.quanelor.interactor.search.map.parcel

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.ParcelMapTile

interface GetParcelMapTileInteractor {
    suspend fun execute(x: Int, y: Int, zoom: Int): Response<ParcelMapTile>
}
