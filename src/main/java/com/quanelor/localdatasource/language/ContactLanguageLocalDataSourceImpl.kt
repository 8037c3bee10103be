/*
 * Keeps the contact language list as Gson JSON in a separate "contactLanguages" preferences file,
 * so it cannot collide with the application list even though the code has the same shape. update
 * replaces the stored list, get returns it or an empty list, and clean deletes it.
 */
package com.quanelor.localdatasource.language

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.Language
import com.quanelor.datasource.local.language.ContactLanguageLocalDataSource

class ContactLanguageLocalDataSourceImpl(private val context: Context) : ContactLanguageLocalDataSource {

    override fun get(): List<Language> {
        val sharedPref = context.getSharedPreferences(
                "contactLanguages",
                Context.MODE_PRIVATE
        )
        val languagesJsonString = sharedPref.getString(CONTACT_LANGUAGES_KEY, null)

        // A missing key gives null, which the elvis operator turns into emptyList; a stored JSON
        // "null" also parses to null and likewise ends up empty.
        return languagesJsonString?.let {
            val type = object : TypeToken<List<Language>>() {}.type
            Gson().fromJson<List<Language>>(languagesJsonString, type)
        } ?: emptyList()
    }

    override fun update(languages: List<Language>) {
        val gson = Gson().toJson(languages)

        gson?.let {
            val sharedPref = context.getSharedPreferences(
                    "contactLanguages",
                    Context.MODE_PRIVATE
            )
            // apply queues the write to disk and returns at once.
            with(sharedPref.edit()) {
                putString(CONTACT_LANGUAGES_KEY, it)
                apply()
            }
        }
    }

    override fun clean() {
        val sharedPref = context.getSharedPreferences(
                "contactLanguages",
                Context.MODE_PRIVATE
        )
        with(sharedPref.edit()) {
            remove(CONTACT_LANGUAGES_KEY)
            apply()
        }
    }

    companion object {
        private const val CONTACT_LANGUAGES_KEY = "contact_languages"
    }
}
