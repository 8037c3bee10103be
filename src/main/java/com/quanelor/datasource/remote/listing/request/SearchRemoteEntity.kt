/*
 * Holds the fields of a listing search request for kotlinx serialization; every field is nullable
 * and defaults to null.
 */
package com.quanelor.datasource.remote.listing.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three properties go under short serial keys; lookup keeps its own name.
 */
@Serializable
data class SearchRemoteEntity(
    val lookup: String? = null,
    @SerialName("sl") val status: List<String>? = null,
    @SerialName("vp") val viewPort: String? = null,
    @SerialName("nmls") val mlsNumber: String? = null,
)
