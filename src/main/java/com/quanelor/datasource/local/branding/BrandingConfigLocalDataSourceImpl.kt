/*
 * Stores BrandingConfig as a JSON string in its own Settings store: update encodes it with the
 * default Json instance, get reads the string back and decodes it, and clear empties the store.
 */
package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrandingConfig
import com.russhwolf.settings.Settings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BrandingConfigLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : BrandingConfigLocalDataSource {
    companion object {
        private const val JSON_DEFAULT_VALUE = ""
        private const val DATA_SOURCE_NAME = "branding_config"
        private const val BRANDING_CONFIG_DATA_KEY = "branding_config_data"
    }

    /**
     * Only a non-blank stored string is decoded; otherwise config is returned unchanged, and
     * malformed JSON makes decodeFromString throw rather than fall back.
     */
    override fun get(config: BrandingConfig?): BrandingConfig? =
        settingsFactory.create(DATA_SOURCE_NAME)
            .getString(BRANDING_CONFIG_DATA_KEY, JSON_DEFAULT_VALUE)
            .let { data ->
                if (data.isNotBlank()) {
                    Json.decodeFromString<BrandingConfig?>(data)
                } else {
                    config
                }
            }

    override fun update(brandingConfig: BrandingConfig) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(BRANDING_CONFIG_DATA_KEY, Json.encodeToString(brandingConfig))
    }

    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME)
            .clear()
    }
}
