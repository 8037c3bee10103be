/*
 * Three colour strings; any field missing from the payload decodes as an empty string.
 */
package com.quanelor.datasource.remote.branding.config.data

import kotlinx.serialization.Serializable

@Serializable
data class BrandingColorsRemoteEntity(
    val header: String = "",
    val main: String = "",
    val secondary: String = "",
)
