/*
 * Holds one current Language as Gson JSON in the "currentLanguages" preferences file. update
 * serializes and stores it, get deserializes it or yields null when none was saved, and clean
 * removes it so get returns null again.
 */
package com.quanelor.localdatasource.language

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.Language
import com.quanelor.datasource.local.language.CurrentLanguageLocalDataSource

class CurrentLanguageLocalDataSourceImpl(private val context: Context) : CurrentLanguageLocalDataSource {

    override fun get(): Language? {
        val sharedPref = context.getSharedPreferences(
                "currentLanguages",
                Context.MODE_PRIVATE
        )
        val currentLanguage = sharedPref.getString(CURRENT_LANGUAGE_KEY, null)

        return deserialize(currentLanguage)
    }

    override fun update(language: Language) {
        val sharedPref = context.getSharedPreferences(
                "currentLanguages",
                Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            putString(CURRENT_LANGUAGE_KEY, serialize(language))
            apply()
        }
    }

    override fun clean() {
        val sharedPref = context.getSharedPreferences(
                "currentLanguages",
                Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            remove(CURRENT_LANGUAGE_KEY)
            apply()
        }
    }

    /**
     * A null string means nothing is stored, so null is returned without calling Gson; otherwise
     * the JSON is mapped straight to Language by class.
     */
    private fun deserialize(languagesJsonString: String?): Language? {
        return if (languagesJsonString == null) {
            null
        } else Gson().fromJson(languagesJsonString, Language::class.java)
    }

    /**
     * Used by update; its output is the format deserialize expects.
     */
    private fun serialize(language: Language): String {
        return Gson().toJson(language)
    }

    companion object {
        private const val CURRENT_LANGUAGE_KEY = "current_language"
    }
}
