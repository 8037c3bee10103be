package com.quanelor.data.location

import kotlinx.serialization.Serializable

/**
 * The structure of longitude and latitude
 *
 * @property latitude The latitude value
 * @property longitude The longitude value
 */
@Serializable
data class LatLng(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
){
    /**
     * Determine whether [LatLng] is empty, i.e. both latitude and longitude are zero
     */
    fun isEmpty() = latitude == 0.0 && longitude == 0.0
}
