/*
 * Holds serializable branding settings: a banner, colors, and a preset number that defaults to -1.
 */
package com.quanelor.data.branding

import kotlinx.serialization.Serializable

@Serializable
data class BrandingConfig(
    val banner: BrandingBanner = BrandingBanner(),
    val colors: BrandingColors = BrandingColors(),
    val preset: Int = -1
)
