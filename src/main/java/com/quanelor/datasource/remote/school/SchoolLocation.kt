/*
 * Coordinate pair decoded from JSON; the key "lng" fills lon, and missing fields become 0.0.
 */
package com.quanelor.datasource.remote.school

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchoolLocation(
    val lat: Double = 0.0,
    @SerialName("lng") val lon: Double = 0.0
)
