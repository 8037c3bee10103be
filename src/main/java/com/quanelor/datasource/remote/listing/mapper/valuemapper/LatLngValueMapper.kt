/*
 * Formats a coordinate as latitude, the letter x, then longitude, with no spaces.
 */
package com.quanelor.datasource.remote.listing.mapper.valuemapper

import com.quanelor.data.location.LatLng

class LatLngValueMapper {
    fun getValue(latLng: LatLng): String =
        "${latLng.latitude}x${latLng.longitude}"
}
