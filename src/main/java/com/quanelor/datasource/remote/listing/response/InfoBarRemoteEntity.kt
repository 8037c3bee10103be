/*
 * Models one serialized info bar entry whose key and value use short names.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing "field", "k" or "v" entries decode to empty strings.
 */
@Serializable
data class InfoBarRemoteEntity(
    val field: String = "", @SerialName("k") val key: String = "", @SerialName("v") val value: String =""
)
