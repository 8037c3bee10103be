/*
 * Pairs a place id with its primary, secondary and full display text.
 */
package com.quanelor.data.search.suggestion

data class PlaceSummary(
    val placeId: String = "",
    val primaryText: String = "",
    val secondaryText: String = "",
    val fullText: String = ""
)
