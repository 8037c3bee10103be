/*
 * Deserializes a square-feet price entry; the JSON key "val" fills value.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields default to empty info and the string "-1".
 */
@Serializable
data class SquareFeetPriceRemoteEntity(
    val info: String = "",
    @SerialName("val")
    val value: String = "-1"
)
