/*
 * Decodes a rental price whose amount arrives as a string under key val.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to empty info and value "-1".
 */
@Serializable
data class RentalRemoteEntity(
    val info: String = "",
    @SerialName("val") val value: String = "-1"
)
