/*
 * Parses MULTIPOLYGON text into LatLng points by removing the wrapper, splitting on commas and
 * reading each pair as longitude then latitude.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import com.quanelor.data.location.LatLng

internal class ParcelInfoLngLatMapper {

    fun toLatLngList(lngLat: String): List<LatLng> {
        if (lngLat.isBlank()) return emptyList()

        val coordinatePairs = lngLat.replace(START, EMPTY)
            .replace(END, EMPTY)
            .split(COMMA)

        val latLngList = mutableListOf<LatLng>()

        coordinatePairs.forEach {
            // Ring parentheses are removed here too, and an entry with no space yields one part,
            // so it is skipped.
            val longitudeLatitude = it.replace("(", EMPTY).replace(")", EMPTY).trim().split(SPACE)
            if (longitudeLatitude.size > 1) {
                // Input is longitude first, so "151.2 -33.8" gives LatLng(-33.8, 151.2), and
                // non-numeric text throws.
                val latitude = longitudeLatitude[1].toDouble()
                val longitude = longitudeLatitude[0].toDouble()
                latLngList.add(LatLng(latitude,longitude))
            }
        }

        return latLngList
    }

    companion object {
        const val START = "MULTIPOLYGON((("
        const val END = ")))"
        const val COMMA = ","
        const val SPACE = " "
        const val EMPTY = ""
    }

}
