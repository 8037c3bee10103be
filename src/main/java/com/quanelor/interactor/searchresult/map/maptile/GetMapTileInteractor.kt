/*
 * Contract for loading one Realist map tile by tile column x, row y and zoom level.
 */
package com.quanelor.interactor.searchresult.map.maptile

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.realist.UrlMapTile

interface GetMapTileInteractor {

    suspend fun execute(x: Int, y: Int, zoom: Int, realistMapLayer: MapLayer.Realist): Response<UrlMapTile>
}
