/*
 * Loads a Language kept as a JSON string in its own preferences file and decodes it with Gson.
 * Clearing removes just that entry.
 */
package com.quanelor.datasource.local.migration.language

import android.content.Context
import androidx.core.content.edit

import com.google.gson.Gson
import com.quanelor.data.common.localization.Language

class LanguageLegacyLocalDataSourceImpl(
    private val context: Context
) : LanguageLegacyLocalDataSource {

    override fun getLanguage(): Language? {
        val value = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(CURRENT_LANGUAGE_KEY, null)

        return deserialize(value)
    }

    /**
     * A null input short-circuits to null without creating a Gson instance. Any non-null text goes
     * straight to Gson's fromJson.
     */
    private fun deserialize(languagesJsonString: String?): Language? {
        return languagesJsonString?.let { json ->
            Gson().fromJson(json, Language::class.java)
        }
    }

    override fun clear() {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit {
            remove(CURRENT_LANGUAGE_KEY)
        }
    }

    companion object {
        /**
         * This file name differs from the appStateZ and appState files used by the other sources,
         * so clearing here never touches those.
         */
        private const val SHARED_PREFERENCES_NAME = "currentLanguages"
        private const val CURRENT_LANGUAGE_KEY = "current_language"
    }
}
