/*
 * Caches the application's language list as a Gson JSON string in its own "applicationLanguages"
 * preferences file. update overwrites the whole list, get parses it back, and clean removes the
 * key so later get calls return an empty list.
 */
package com.quanelor.localdatasource.language

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.Language
import com.quanelor.datasource.local.language.ApplicationLanguageLocalDataSource

class ApplicationLanguageLocalDataSourceImpl(private val context: Context) :
    ApplicationLanguageLocalDataSource {
    override fun get(): List<Language> {
        val sharedPref = context.getSharedPreferences(
            "applicationLanguages",
            Context.MODE_PRIVATE
        )
        val languagesJsonString = sharedPref.getString(APPLICATION_LANGUAGES_KEY, null)

        return languagesJsonString?.let {
            // The anonymous TypeToken subclass keeps List<Language> with its element type, so Gson
            // builds Language objects rather than generic maps.
            val type = object : TypeToken<List<Language>>() {}.type
            Gson().fromJson<List<Language>>(languagesJsonString, type)
        } ?: emptyList()
    }

    override fun update(languages: List<Language>) {
        val gson = Gson().toJson(languages)

        gson?.let {
            val sharedPref = context.getSharedPreferences(
                "applicationLanguages",
                Context.MODE_PRIVATE
            )
            with(sharedPref.edit()) {
                putString(APPLICATION_LANGUAGES_KEY, it)
                apply()
            }
        }
    }

    /**
     * Only the list key is removed; apply writes to disk asynchronously, while the in-memory
     * preferences change right away.
     */
    override fun clean() {
        val sharedPref = context.getSharedPreferences(
            "applicationLanguages",
            Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            remove(APPLICATION_LANGUAGES_KEY)
            apply()
        }
    }

    companion object {
        private const val APPLICATION_LANGUAGES_KEY = "app_languages"
    }
}
