/*
 * Stores a property's physical characteristics for an off-market listing. Every value is a string
 * that defaults to empty, so a kotlinx serialization decode fills any missing key with "". isEmpty
 * reports whether the record holds any content at all.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class CharacteristicInfo(
    val universalLandUse: String = "",
    val lotAcres: String = "",
    val lotAreaSquareFeet: String = "",
    val roofType: String = "",
    val buildingSquareFeet: String = "",
    val basementType: String = "",
    val stories: String = "",
    val exteriorWall: String = "",
    val totalUnits: String = "",
    val bedrooms: String = "",
    val totalBathrooms: String = "",
    val fullBathrooms: String = "",
    val halfBathrooms: String = "",
    val yearBuilt: String = "",
    val buildingComments: String = "",
    val heatType: String = "",
    val buildingCount: String = "",
    val extraFeatures: String = "",
    val fireplaceCount: String = ""
) {
    /**
     * Returns true only when all nineteen fields are blank. A single filled value such as
     * yearBuilt = "1990" makes it false.
     */
    fun isEmpty(): Boolean {
        // isBlank also treats whitespace-only values like "  " as empty, so a record holding only
        // spaces still counts as empty.
        return (universalLandUse.isBlank() && lotAcres.isBlank() &&
                lotAreaSquareFeet.isBlank() && roofType.isBlank() &&
                buildingSquareFeet.isBlank() && basementType.isBlank() &&
                stories.isBlank() && exteriorWall.isBlank() &&
                totalUnits.isBlank() && bedrooms.isBlank() &&
                totalBathrooms.isBlank() && fullBathrooms.isBlank() &&
                halfBathrooms.isBlank() && yearBuilt.isBlank() &&
                buildingComments.isBlank() && heatType.isBlank() &&
                buildingCount.isBlank() && extraFeatures.isBlank() &&
                fireplaceCount.isBlank())
    }
}
