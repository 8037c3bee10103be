/*
 * Serializable picture record whose defaults let absent keys decode as zero or null rather than
 * fail.
 */
package com.quanelor.datasource.remote.branding.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PictureRemoteEntity(
    val type: Int = 0,
    val name: String? = null,
    val content: String? = null,
    val url: String? = null,
    val attributes: PictureAttributeRemoteEntity? = null,

    @SerialName("preset")
    val presetId: Int? = null
)
