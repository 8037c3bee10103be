/*
 * Serializable pair of texts read from the JSON keys "desc" and "txt", each left empty when the
 * key is absent.
 */
package com.quanelor.datasource.remote.board.response.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtherInfoRemoteEntity(
    @SerialName("desc")
    val otherLabel: String = "",
    @SerialName("txt")
    val otherMessage: String = "",
)
