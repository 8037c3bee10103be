/*
 * Persists the whole pair catalog as one JSON string under a single key in a settings store named
 * by the companion constants. update encodes the map with kotlinx.serialization and overwrites
 * that key, and get reads the same key and decodes it. Each update therefore replaces the previous
 * catalog entirely rather than merging entries into it.
 */
package com.quanelor.datasource.local.application.stringresource

import com.quanelor.data.application.stringresource.StringId
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SpecificApplicationStringCatalogLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : SpecificApplicationStringCatalogLocalDataSource {
    /**
     * An empty map is still encoded and stored, so a later get decodes it back to an empty map.
     */
    override fun update(stringCatalog: Map<StringId, Pair<String, String>>) {
        settingsFactory
            .create(SPECIFIC_APP_STRING_CATALOG_DATA_SOURCE_NAME)
            .putString(
                SPECIFIC_APP_STRING_CATALOG_DATA_SOURCE_KEY,
                Json.encodeToString(
                    stringCatalog
                )
            )

    }

    override fun get(): Map<StringId, Pair<String, String>> {
        val data = settingsFactory
            .create(SPECIFIC_APP_STRING_CATALOG_DATA_SOURCE_NAME)
            .getString(SPECIFIC_APP_STRING_CATALOG_DATA_SOURCE_KEY)

        // Blank stored text yields an empty map and is never passed to the JSON decoder.
        return if (data.isNotBlank()) {
            Json.decodeFromString<Map<StringId, Pair<String, String>>>(
                data
            )
        } else {
            emptyMap()
        }
    }

    companion object {
        private const val SPECIFIC_APP_STRING_CATALOG_DATA_SOURCE_NAME = "string_catalog"
        private const val SPECIFIC_APP_STRING_CATALOG_DATA_SOURCE_KEY = "string_catalog_key"
    }
}
