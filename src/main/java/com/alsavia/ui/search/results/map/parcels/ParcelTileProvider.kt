/*
 * Supplies parcel tile URLs to Google Maps by asking ParcelViewModel for each 256×256 tile's x, y
 * and zoom.
 */
package com.alsavia.ui.search.results.map.parcels

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

/**
 * Parcels tile provider
 */
class ParcelTileProvider(private val parcelViewModel: ParcelViewModel) : UrlTileProvider(256, 256) {
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        // A null tile from the view model gives a null URL, so no tile is drawn at that position.
        return parcelViewModel.getTileUrl(x, y, zoom)?.url
    }
}
