/*
 * Serializable pair of label and text, both defaulting to empty strings when missing from input.
 */
package com.quanelor.data.listing

import kotlinx.serialization.Serializable

@Serializable
data class ListingInfo(
    val label: String = "",
    val info: String = ""
)
