/*
 * Serializable search criterion holding one LatLngBounds, defaulting to LatLngBounds().
 */
package com.quanelor.data.search

import com.quanelor.data.location.LatLngBounds
import kotlinx.serialization.Serializable

@Serializable
data class BoundsCriteria(
    val bounds: LatLngBounds = LatLngBounds(),
) : Criteria
