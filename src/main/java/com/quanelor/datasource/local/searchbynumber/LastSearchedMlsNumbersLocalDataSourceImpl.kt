/*
 * Keeps the last searched MLS numbers as one JSON array string in a named Settings store, created
 * from the factory on each call. update replaces the whole list, get decodes it back, and clear
 * empties that entire store.
 */
package com.quanelor.datasource.local.searchbynumber

import com.russhwolf.settings.Settings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class LastSearchedMlsNumbersLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : LastSearchedMlsNumbersLocalDataSource {

    override fun get(): List<String> =
        settingsFactory.create(DATA_SOURCE_NAME)
            .getString(key = DATA_KEY, defaultValue = JSON_DEFAULT_VALUE)
            .takeIf { it.isNotBlank() }
            ?.let { Json.decodeFromString(ListSerializer(String.serializer()), it) }
            ?: emptyList()

    override fun update(numbers: List<String>) {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)
        settings.putString(DATA_KEY, Json.encodeToString(ListSerializer(String.serializer()), numbers))
    }

    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    companion object {
        private const val DATA_SOURCE_NAME = "last_searched_mls_numbers_data_source"
        private const val DATA_KEY = "last_searched_mls_numbers_key"
        private const val JSON_DEFAULT_VALUE = ""
    }
}
