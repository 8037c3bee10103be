/*
 * Decodes sale JSON: "val" and "previousVal" become string values defaulting to "-1" when absent,
 * and missing "info" becomes empty.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaleRemoteEntity(
    @SerialName(value = "info") val info: String = "",
    @SerialName(value = "previousVal") val previousValue: String = "-1",
    @SerialName(value = "val") val value: String = "-1",
)
