/*
 * Holds a property's location and school-district attributes as a serializable value, with a check
 * for whether all of them are blank.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

/**
 * Field defaults let decoding succeed when keys are missing.
 */
@Serializable
data class LocationInfo(
    val zipCode: String = "",
    val subdivision: String = "",
    val carrierRoute: String = "",
    val zoning: String = "",
    val schoolDistrict: String = "",
    val elementarySchoolDistrict: String = "",
    val middleSchoolDistrict: String = "",
    val highSchoolDistrict: String = "",
    val topography: String = "",
    val neighborhoodCode: String = "",
) {
    /**
     * Whitespace-only values count as blank, so LocationInfo(zipCode = " ").isEmpty() is true.
     */
    fun isEmpty(): Boolean {
        return zipCode.isBlank() &&
                subdivision.isBlank() &&
                carrierRoute.isBlank() &&
                zoning.isBlank() &&
                schoolDistrict.isBlank() &&
                elementarySchoolDistrict.isBlank() &&
                middleSchoolDistrict.isBlank() &&
                highSchoolDistrict.isBlank() &&
                topography.isBlank() &&
                neighborhoodCode.isBlank()
    }
}
