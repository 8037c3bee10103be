/*
 * Supplies map tile URLs for a Realist layer. For each tile it asks the map layer view model and
 * blocks the calling tile thread until the answer arrives.
 */
package com.alsavia.ui.search.results.map.tileprovider

import com.google.android.gms.maps.model.UrlTileProvider
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.realist.UrlMapTile
import com.quanelor.presentation.ui.searchresult.map.MapLayerViewModel
import kotlinx.coroutines.runBlocking
import java.net.URL

class RealistTileProvider(
    private val mapLayerViewModel: MapLayerViewModel,
    private val mapLayer: MapLayer.Realist,
) : UrlTileProvider(TILE_SIZE, TILE_SIZE) {

    /**
     * runBlocking turns the suspending lookup into the synchronous callback that UrlTileProvider
     * expects. A null tile returns null, meaning no tile at those coordinates.
     */
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? = runBlocking {
        val tile: UrlMapTile? = mapLayerViewModel.getTileUrl(x, y, zoom, mapLayer)
        if (tile == null) return@runBlocking null
        else return@runBlocking URL(tile.url)
    }

    companion object {
        /**
         * Passed as both the width and the height of each tile.
         */
        private const val TILE_SIZE = 256
    }
}
