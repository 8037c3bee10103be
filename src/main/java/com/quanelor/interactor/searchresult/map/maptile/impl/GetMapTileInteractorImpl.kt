/*
 * Checks the zoom limit of a Realist layer before handing the tile request on to the URL builder.
 */
package com.quanelor.interactor.searchresult.map.maptile.impl

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.realist.UrlMapTile
import com.quanelor.interactor.searchresult.map.ZoomTooFarException
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor

class GetMapTileInteractorImpl(private val getMapTileURLInteractor: GetMapTileURLInteractor) : GetMapTileInteractor {

    override suspend fun execute(x: Int, y: Int, zoom: Int, realistMapLayer: MapLayer.Realist): Response<UrlMapTile> {
        // The zoom must be strictly above zoomToFar. For example, with zoomToFar 14, zoom 14 fails
        // and zoom 15 builds a URL.
        return if (zoom > realistMapLayer.zoomToFar) {
            getMapTileURLInteractor.execute(realistMapLayer.queryString, x, y, zoom)
        } else {
            // A zoom that is too far out returns a failure without any URL lookup or session
            // fetch.
            Response.Failure(ZoomTooFarException())
        }
    }
}
