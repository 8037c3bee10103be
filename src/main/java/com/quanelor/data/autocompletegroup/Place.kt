/*
 * Holds a serializable place and derives a map bounding box centered on its latLng, sized by its
 * type. visibleViewPortInMeter picks a span in meters for the type. viewPort converts that span to
 * degrees of latitude and longitude and spreads it evenly around the center.
 */
package com.quanelor.data.autocompletegroup

import com.quanelor.core.extensionfunction.toRadians
import com.quanelor.data.location.LatLng
import com.quanelor.data.location.LatLngBounds
import kotlinx.serialization.Serializable
import kotlin.math.cos

@Serializable
data class Place(
    val placeId: String = "",
    val address: String = "",
    val name: String = "",
    val latLng: LatLng = LatLng(0.0, 0.0),
    val type: PlaceType = PlaceType.SMALL_PLACE
) {
    companion object {
        private const val VIEWPORT_COUNTRY_IN_METER = 1_000_000
        private const val VIEWPORT_STATE_IN_METER = 100_000
        private const val VIEWPORT_CITY_IN_METER = 10_000
        private const val VIEWPORT_BIG_PLACE_IN_METER = 1_000
        private const val VIEWPORT_SMALL_PLACE_IN_METER = 100
    }

    val viewPort: LatLngBounds
        get() {
            val visibleRadiusInMeters = visibleViewPortInMeter
            // 111,325 m is roughly one degree of latitude
            val latitudeRadiusDegrees =
                visibleRadiusInMeters.toDouble() / 111_325
            // Longitude degrees shrink with cos(latitude), so the span is widened accordingly: a
            // CITY's 10,000 m gives about 0.0898 degrees of latitude, and at latitude 60° (cos
            // 0.5) about 0.1797 degrees of longitude.
            val longitudeRadiusDegrees =
                (1 / cos(latLng.latitude.toRadians())) * latitudeRadiusDegrees

            // The span is the box's full width, so each side of the center gets half of it.
            val halfLat = latitudeRadiusDegrees * 0.5
            val halfLng = longitudeRadiusDegrees * 0.5

            return LatLngBounds(
                LatLng(
                    latitude = latLng.latitude - halfLat,
                    longitude = latLng.longitude - halfLng
                ),
                LatLng(
                    latitude = latLng.latitude + halfLat,
                    longitude = latLng.longitude + halfLng
                )
            )
        }

    private val visibleViewPortInMeter: Int
        get() = when (type) {
            PlaceType.COUNTRY -> VIEWPORT_COUNTRY_IN_METER
            PlaceType.STATE -> VIEWPORT_STATE_IN_METER
            PlaceType.CITY -> VIEWPORT_CITY_IN_METER
            PlaceType.BIG_PLACE -> VIEWPORT_BIG_PLACE_IN_METER
            else -> VIEWPORT_SMALL_PLACE_IN_METER
        }
}
