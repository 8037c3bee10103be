/*
 * Decodes sold-listing JSON: "val" maps to salePrice, defaulting to "-1", and absent "info"
 * becomes empty.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SoldRemoteEntity(
    @SerialName(value = "info") val info: String = "",
    @SerialName(value = "val") val salePrice: String = "-1",
)
