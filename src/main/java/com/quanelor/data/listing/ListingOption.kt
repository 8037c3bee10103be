/*
 * Serializable key and label pair; neither has a default, so decoding requires both fields.
 */
package com.quanelor.data.listing

import kotlinx.serialization.Serializable

@Serializable
data class ListingOption(
    val key:String,
    val label:String
)
