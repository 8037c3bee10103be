package com.quanelor.data.location

import com.quanelor.core.extensionfunction.toRadians
import kotlinx.serialization.Serializable
import kotlin.math.cos

/**
 * The LatLngBounds serializable data class
 *
 * @property southwest The west and south side of coordinate boundary
 * @property northeast The north and east side of coordinate boundary
 */
@Serializable
data class LatLngBounds(
    val southwest: LatLng = LatLng(),
    val northeast: LatLng = LatLng()
) {

    /**
     * Determine whether [LatLngBounds] is empty or not, a void field every field equals to zero
     *
     * @return A [Boolean] of true or false, true if the [LatLngBounds] is empty otherwise the
     * [LatLngBounds] is not empty.
     */
    fun isEmpty() = (northeast.isEmpty() && southwest.isEmpty())

    companion object {

        /**
         * Create a bounding box from a rectangular distance of meters [latitudeMeter] and
         * [longitudeMeter] centered on [center].
         *
         * @param center The center point of the bounding box
         * @param latitudeMeter The distance along the latitude axis (m)
         * @param longitudeMeter The distance along the longitude axis (m)
         * @return An instance of [LatLngBounds] created from the desired rectangular distance of
         * meters.
         */
        fun fromDistances(center: LatLng, latitudeMeter: Double, longitudeMeter: Double) : LatLngBounds {
            //A degree of longitude gets shorter as the latitude grows, so we need to represent the
            //size of a degree longitude in meters at the same latitude
            val lngDegreeSize =
                longitudeMeter / 111325.0 * (1 / cos(center.latitude.toRadians()))
            // This value is already half the latitude span, so it is added and subtracted
            // directly; 2000 m gives 2000 / 111325 * 0.5 ≈ 0.009 degrees each way.
            val latDegreeSize = latitudeMeter / 111325.0 * 0.5
            // At latitude 60, cos is 0.5, so 1000 m spans about 0.018 degrees of longitude and
            // this half is about 0.009. Near the poles cos approaches zero and the span grows
            // without bound.
            val lngHalfSize = lngDegreeSize * 0.5
            return LatLngBounds(
                southwest = LatLng(
                    center.latitude - latDegreeSize,
                    center.longitude - lngHalfSize
                ),
                northeast = LatLng(
                    center.latitude + latDegreeSize,
                    center.longitude + lngHalfSize
                )
            )
        }
    }

    /**
     * Get the center longitude and latitude point of the bounds
     *
     * @return An instance of the [LatLng] representing of both center latitude and longitude.
     */
    fun getCenter(): LatLng {
        // Latitude does not wrap, so a plain average is enough.
        val latitude = (southwest.latitude + northeast.latitude) / 2
        // When southwest longitude is greater than northeast, the box crosses the 180th meridian,
        // so 360 is added before averaging; e.g. southwest 170 and northeast -170 give (0 + 360) /
        // 2 = 180.
        val longitude = if (southwest.longitude <= northeast.longitude) {
            (northeast.longitude + southwest.longitude) / 2
        } else {
            (((northeast.longitude + southwest.longitude) + 360) / 2).let { if (it > 180) it - 360 else it }
        }
        return LatLng(latitude, longitude)
    }
}
