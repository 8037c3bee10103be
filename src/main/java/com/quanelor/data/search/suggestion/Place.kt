/*
 * Holds a place's id, address, name, coordinates and type, and derives a map viewport from them.
 * The type picks a span in meters, and viewPort turns that span into a box in degrees centred on
 * latLng.
 */
package com.quanelor.data.search.suggestion

import com.quanelor.data.autocompletegroup.PlaceType
import com.quanelor.data.location.LatLng
import com.quanelor.data.search.LatLngBounds
import java.io.Serializable

data class Place(
    val placeId: String = "",
    val address: String = "",
    val name: String = "",
    val latLng: LatLng = LatLng(),
    val type: PlaceType = PlaceType.SMALL_PLACE
) : Serializable {
    val viewPort: LatLngBounds
        get() {
            val latRadiusInMeter = getVisibleViewPortInMeter()
            var latInDegree = latRadiusInMeter.toDouble() / (111320 + 5) //longitude circle equals to 40075 kms.
            // A degree of longitude gets shorter by cos(latitude), so dividing by it widens the
            // box east-west. For example, CITY at 60° gives 10000/111325 ≈ 0.0898° of height and ≈
            // 0.1796° of width.
            val lngInDegree = 1 / Math.cos(Math.toRadians(latLng.latitude)) * latInDegree
            // Halving gives the distance from the centre to each edge, so the box's full height
            // equals the type's span.
            val latRadiusInDegree = 0.5 * latInDegree
            val lngRadiusInDegree = 0.5 * lngInDegree

            return LatLngBounds(
                LatLng(latLng.latitude - latRadiusInDegree, latLng.longitude - lngRadiusInDegree),
                LatLng(latLng.latitude + latRadiusInDegree, latLng.longitude + lngRadiusInDegree)
            )
        }

    /**
     * Any type not listed here, including SMALL_PLACE, falls back to the 100 m span.
     */
    private fun getVisibleViewPortInMeter(): Int {
        return when (type) {
            PlaceType.COUNTRY -> VIEWPORT_COUNTRY_IN_METER
            PlaceType.STATE -> VIEWPORT_STATE_IN_METER
            PlaceType.CITY -> VIEWPORT_CITY_IN_METER
            PlaceType.BIG_PLACE -> VIEWPORT_BIG_PLACE_IN_METER
            else -> VIEWPORT_SMALL_PLACE_IN_METER
        }
    }

    companion object {
        private const val VIEWPORT_COUNTRY_IN_METER = 1_000_000
        private const val VIEWPORT_STATE_IN_METER = 100_000
        private const val VIEWPORT_CITY_IN_METER = 10_000
        private const val VIEWPORT_BIG_PLACE_IN_METER = 1_000
        private const val VIEWPORT_SMALL_PLACE_IN_METER = 100
    }
}
