/*
 * Serializable result of description generation; its JSON keys match the property names.
 */
package com.quanelor.datasource.remote.createListing

import kotlinx.serialization.Serializable

@Serializable
data class GenerateDescriptionResponse(
    val description: String,
    val clip: String,
)
