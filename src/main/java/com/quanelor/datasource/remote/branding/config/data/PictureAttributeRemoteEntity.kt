/*
 * Serializable picture attributes; a missing colors key yields a default-constructed
 * BrandingColorsRemoteEntity.
 */
package com.quanelor.datasource.remote.branding.config.data

import kotlinx.serialization.Serializable

@Serializable
data class PictureAttributeRemoteEntity(
    val colors: BrandingColorsRemoteEntity = BrandingColorsRemoteEntity()
)
