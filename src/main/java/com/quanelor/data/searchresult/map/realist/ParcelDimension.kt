/*
 * Pairs an integer length with a line's start, end and centre coordinates.
 */
package com.quanelor.data.searchresult.map.realist

import com.quanelor.data.location.LatLng
import kotlinx.serialization.Serializable

/**
 * Defaults make each field optional when decoding.
 */
@Serializable
data class ParcelDimension(
    val length: Int = 0,
    val lineStart: LatLng = LatLng(),
    val lineEnd: LatLng = LatLng(),
    val lineCentre: LatLng = LatLng()
)
