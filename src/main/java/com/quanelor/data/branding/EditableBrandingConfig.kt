/*
 * Editable branding comes in two variants, preset-only or custom, both exposing presetId.
 */
package com.quanelor.data.branding

sealed class EditableBrandingConfig {
    abstract val presetId: Int

    data class PresetConfig(
        override val presetId: Int = -1
    ) : EditableBrandingConfig()

    /**
     * Adds banner text and colors beside the preset id.
     */
    data class CustomConfig(
        override val presetId: Int = -1,
        val bannerContent: String = "",
        val colors: BrandingColors = BrandingColors()
    ) : EditableBrandingConfig()
}
