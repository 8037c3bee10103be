/*
 * Supplies 256×256 map tile URLs by passing each tile request to FloodZoneViewModel; a null result
 * leaves that tile empty.
 */
package com.alsavia.ui.search.results.map.floodingzone

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

class FloodZoneTileProvider(
        private val floodZoneViewModel: FloodZoneViewModel
) : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        return floodZoneViewModel.getTileUrl(x, y, zoom)?.url
    }
}
