/*
 * Deserializes a virtual tour's url and description from JSON.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.Serializable

/**
 * Missing fields deserialize as empty strings.
 */
@Serializable
class VirtualTourRemoteEntity(
    val url: String = "",
    val description: String = ""
)
