/*
 * Contract for building a tile URL from a query template and tile coordinates.
 */
package com.quanelor.interactor.searchresult.map.maptile

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.UrlMapTile

interface GetMapTileURLInteractor {

    suspend fun execute(queryString: String, x: Int, y: Int, zoom: Int): Response<UrlMapTile>
}
