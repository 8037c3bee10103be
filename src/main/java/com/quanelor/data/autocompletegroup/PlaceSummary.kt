/*
 * A serializable text summary of a place, keyed by placeId; every field defaults to empty.
 */
package com.quanelor.data.autocompletegroup

import kotlinx.serialization.Serializable

@Serializable
data class PlaceSummary(
    val placeId: String = "",
    val primaryText: String = "",
    val secondaryText: String = "",
    val fullText: String = ""
)
