/*
 * Holds a parcel's identifiers, outline points and URL.
 */
package com.quanelor.data.search.map.realist

import com.quanelor.data.location.LatLng

data class ParcelInfo(
    val taxId: String,
    val countyId: String,
    val polygonPoints: MutableList<LatLng>,
    val url: String
) {
    /**
     * This is true only when none of the three strings is blank.
     */
    fun isValid(): Boolean {
        return !(taxId.isNullOrBlank() || countyId.isNullOrBlank() || url.isNullOrBlank())
    }
}
