// Stand-in for the Google Places SDK location bias/restriction types (not served by the
// registry): a latitude/longitude rectangle that can tell whether it holds a point.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

interface LocationBias

interface LocationRestriction

class RectangularBounds private constructor(
    val southwest: LatLng,
    val northeast: LatLng,
) : LocationBias, LocationRestriction {

    fun contains(point: LatLng): Boolean {
        val inLat = point.latitude in southwest.latitude..northeast.latitude
        val inLng = if (southwest.longitude <= northeast.longitude) {
            point.longitude in southwest.longitude..northeast.longitude
        } else { // crosses the antimeridian
            point.longitude >= southwest.longitude || point.longitude <= northeast.longitude
        }
        return inLat && inLng
    }

    val center: LatLng
        get() = LatLng(
            (southwest.latitude + northeast.latitude) / 2,
            (southwest.longitude + northeast.longitude) / 2,
        )

    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng): RectangularBounds =
            RectangularBounds(southwest, northeast)
    }
}
