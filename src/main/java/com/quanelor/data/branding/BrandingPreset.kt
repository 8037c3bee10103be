/*
 * Pairs a preset id and name with a banner Url and a set of colors.
 */
package com.quanelor.data.branding

import com.quanelor.data.common.Url

data class BrandingPreset(
    val presetId: Int = 0,
    val presetName: String = "",
    val bannerUrl: Url = Url(),
    val colors: BrandingColors = BrandingColors()
)
