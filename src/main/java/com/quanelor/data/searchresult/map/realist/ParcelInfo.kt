/*
 * Holds one parcel's identifiers, address parts, outline and lot data as a serializable value;
 * callers read the outline through parcelPolygonPoints, which falls back to dimension endpoints
 * when no polygon is stored.
 */
package com.quanelor.data.searchresult.map.realist

import com.quanelor.data.location.LatLng
import kotlinx.serialization.Serializable

@Serializable
data class ParcelInfo(
    val id: String = "",
    val sequence: String = "",
    val taxId: String = "",
    val countyId: String = "",
    val streetNumber: String = "",
    val streetName: String = "",
    val addressUnit: String = "",
    private val polygonPoints: List<LatLng> = listOf(),
    val url: String = "",
    val lotInformation: ParcelLotInformation = ParcelLotInformation(),
) {

    /**
     * All three fields must be non-blank, so whitespace-only values count as missing.
     */
    val isValid: Boolean
        get() = taxId.isNotBlank() && countyId.isNotBlank() && url.isNotBlank()

    fun parcelDimension(): List<ParcelDimension> = lotInformation.dimensions

    /**
     * Return [polygonPoints] if it is not empty. Otherwise, try to extract polygon points
     * from the [lotInformation]'s information.
     */
    fun parcelPolygonPoints(): List<LatLng> {
        return when (polygonPoints.isEmpty()) {
            true -> extractPolygonPointsFromLotInformation()
            false -> polygonPoints
        }
    }

    private fun extractPolygonPointsFromLotInformation(): List<LatLng> {
        val lineStartEndPoints = lotInformation.dimensions.map { dimension ->
            listOf(dimension.lineStart, dimension.lineEnd)
        }
        // Endpoints shared by adjacent dimensions collapse: A→B and B→C give [A,B,B,C], then
        // [A,B,C], keeping first-seen order.
        return lineStartEndPoints.flatten().distinct()
    }

}
