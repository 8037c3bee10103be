/*
 * Decodes a rent price from JSON key "val", defaulting to "-1" when absent.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RentedRemoteEntity(
    @SerialName(value = "val") val rentPrice: String = "-1",
)
