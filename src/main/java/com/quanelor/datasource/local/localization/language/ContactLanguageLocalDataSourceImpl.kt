/*
 * Persists the contact language list as a JSON string in its own settings store. Both its store
 * name and its key differ from those of the application languages. Each read or write obtains the
 * store again from the factory, and an update replaces the whole list.
 */
package com.quanelor.datasource.local.localization.language

import com.quanelor.data.common.localization.Language
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ContactLanguageLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : ContactLanguageLocalDataSource {

    override fun get(default: List<Language>): List<Language> {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)

        // Only an absent or blank value yields the default. An updated empty list is saved as a
        // non-blank JSON array, so it decodes back to an empty list rather than to the default.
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

    companion object {
        private const val DATA_SOURCE_NAME = "contact_languages"
        private const val APPLICATION_LANGUAGES_DATA_KEY = "contact_languages_data"
        private const val JSON_DEFAULT_VALUE = ""
    }
}
