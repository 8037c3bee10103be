/*
 * Holds the description text decoded from a serialized modify-description reply.
 */
package com.quanelor.datasource.remote.createListing.modifydescription

import kotlinx.serialization.Serializable

@Serializable
internal data class ModifyDescriptionResponse(
    val description: String,
)
