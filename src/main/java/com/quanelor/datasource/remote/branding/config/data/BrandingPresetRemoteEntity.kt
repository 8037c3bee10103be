/*
 * Decodes one branding preset, reading its id, name and banner URL from the wire keys preset, desc
 * and url; since none of the four fields has a default, a payload missing any of them fails to
 * decode.
 */
package com.quanelor.datasource.remote.branding.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrandingPresetRemoteEntity(
    @SerialName("preset")
    val presetId: Int,
    @SerialName("desc")
    val presetName: String,
    @SerialName("url")
    val bannerUrl: String,
    val colors: BrandingColorsRemoteEntity,
)
