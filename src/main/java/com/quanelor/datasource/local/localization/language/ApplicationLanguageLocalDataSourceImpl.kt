/*
 * Stores the application language list as a single JSON string in a named settings store obtained
 * from the injected factory. Every call creates the settings instance again from the same name, so
 * a read sees whatever the last update wrote. clear empties that whole store, not just the one
 * key.
 */
package com.quanelor.datasource.local.localization.language

import com.quanelor.data.common.localization.Language
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ApplicationLanguageLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : ApplicationLanguageLocalDataSource {

    override fun get(default: List<Language>): List<Language> {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)

        // An absent or blank stored value returns the caller's default without decoding. A stored
        // string that is not valid JSON for this list reaches the decoder, which throws.
        return settings.getString(APPLICATION_LANGUAGES_DATA_KEY, defaultValue = JSON_DEFAULT_VALUE)
            .takeIf { it.isNotBlank() }
            ?.let { Json.decodeFromString<List<Language>>(it) }
            ?: default
    }

    override fun update(languages: List<Language>) {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)

        settings.putString(
            APPLICATION_LANGUAGES_DATA_KEY,
            Json.encodeToString(languages)
        )
    }

    override fun clear() {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)
        settings.clear()
    }

    companion object {
        private const val DATA_SOURCE_NAME = "application_languages"
        private const val APPLICATION_LANGUAGES_DATA_KEY = "application_languages_data"
        private const val JSON_DEFAULT_VALUE = ""
    }
}
