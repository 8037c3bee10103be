/*
 * Keeps the current language as one serialized value in a dedicated settings store. It uses the
 * settings library's serialization helpers instead of a hand-built JSON string.
 */
package com.quanelor.datasource.local.localization.language

import com.quanelor.data.common.localization.Language
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue

class CurrentLanguageLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : CurrentLanguageLocalDataSource {

    override fun get(default: Language): Language {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)

        // When nothing is stored under the key, decodeValueOrNull returns null and the caller's
        // default is used. Unless the caller passes one, that default is Language() from the
        // interface.
        return settings.decodeValueOrNull(Language.serializer(), CURRENT_LANGUAGE_DATA_KEY) ?: default
    }

    override fun update(language: Language) {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)

        settings.encodeValue(Language.serializer(), CURRENT_LANGUAGE_DATA_KEY, language)
    }

    companion object {
        private const val DATA_SOURCE_NAME = "current_language"
        private const val CURRENT_LANGUAGE_DATA_KEY = "current_language_data"
    }
}
