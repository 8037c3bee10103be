/*
 * Converts a MULTIPOLYGON text string into a list of LatLng points, swapping each "lng lat" pair
 * so the second number is passed first.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity.mapper

import com.quanelor.data.location.LatLng

class ParcelInfoLngLatMapper {
    companion object {
        const val START = "MULTIPOLYGON((("
        const val END = ")))"
        const val EMPTY = ""
        const val SPACE = " "
        const val COMMA = ","
    }

    // Coordinates come as "lng lat" pairs separated by commas
    fun toLatLngList(lngLat: String): List<LatLng> {

        if (lngLat.isBlank()) return emptyList()

        // Only the outer wrapper is removed, so inner markers such as ")),((" survive the split
        // and are stripped by the trim below; points from every ring end up in one flat list.
        val polygon =
            lngLat.replace(START, EMPTY).replace(END, EMPTY).split(COMMA)

        return mutableListOf<LatLng>().apply {
            polygon.forEach {
                val lngLatList = it.trim('(', ')').split(SPACE)
                if (lngLatList.size > 1) {
                    // Example: "-122.4 37.7" becomes LatLng(37.7, -122.4); pieces without a space
                    // are skipped.
                    this.add(LatLng(lngLatList[1].toDouble(), lngLatList[0].toDouble()))
                }
            }
        }
    }
}
