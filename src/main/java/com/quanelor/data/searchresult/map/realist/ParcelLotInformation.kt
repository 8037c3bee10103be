/*
 * Serializable lot data with defaults for absent fields.
 */
package com.quanelor.data.searchresult.map.realist

import kotlinx.serialization.Serializable

@Serializable
data class ParcelLotInformation(
    val sqftArea: Double = 0.0,
    val dimensions: List<ParcelDimension> = listOf()
) {
    /**
     * Empty means no dimensions, whatever sqftArea holds.
     */
    val isEmpty: Boolean
        get() = dimensions.isEmpty()
}
