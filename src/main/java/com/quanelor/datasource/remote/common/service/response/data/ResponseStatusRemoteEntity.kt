/*
 * Holds the status block of a remote response, decoded with kotlinx.serialization.
 */
package com.quanelor.datasource.remote.common.service.response.data

import com.quanelor.core.serializer.StringListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as zero or empty; JSON "message" is read
 * through StringListSerializer into messages.
 */
@Serializable
data class ResponseStatusRemoteEntity(
    val code: Int = 0,
    val subcode: Int = 0,
    val title: String = "",
    @SerialName("message")
    @Serializable(StringListSerializer::class)
    val messages: List<String> = emptyList(),
    val details: String = "",
    @SerialName("https")
    val httpsUrl: String = "",
    @SerialName("ver")
    val refValuesVersion: Long = 0
)
