/*
 * Stores the default BrandingColors as JSON under DATA_KEY in its own Settings store, rebuilt from
 * the factory on each call; get decodes the saved string or returns the caller's default when none
 * is saved.
 */
package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrandingColors
import com.russhwolf.settings.Settings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DefaultBrandingColorsLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : DefaultBrandingColorsLocalDataSource {
    companion object {
        private const val JSON_DEFAULT_VALUE = ""
        private const val DATA_SOURCE_NAME = "default_branding_colors"
        private const val DATA_KEY = "default_branding_colors_key"
    }

    override fun get(default: BrandingColors): BrandingColors =
        settingsFactory.create(DATA_SOURCE_NAME)
            .getString(DATA_KEY, JSON_DEFAULT_VALUE)
            .let { data ->
                if (data.isNotBlank()) {
                    Json.decodeFromString<BrandingColors>(data)
                } else {
                    default
                }
            }

    override fun update(brandingColors: BrandingColors) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(DATA_KEY, Json.encodeToString(brandingColors))
    }

    /**
     * Clears every key in the store, so a later get returns the caller's default until update runs
     * again.
     */
    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME)
            .clear()
    }
}
