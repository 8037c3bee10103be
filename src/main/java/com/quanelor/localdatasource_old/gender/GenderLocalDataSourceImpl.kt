/*
 * Stores the whole Gender list as one Gson JSON string under a single key in a private preferences
 * file, so each read parses the full list and each update replaces it. get scans the result of
 * getAll, and clean removes the string so later reads return an empty list.
 */
package com.quanelor.localdatasource_old.gender

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.Gender
import com.quanelor.interactor_old.datasource.local.gender.GenderLocalDataSource
import java.lang.reflect.Type

class GenderLocalDataSourceImpl(private val context: Context): GenderLocalDataSource {

    override fun get(key: String): Gender? {
        // Lowercases both keys, so "Male" matches "male"; if there are duplicates, the first
        // stored entry wins, and no match gives null.
        return getAll().firstOrNull {
            it.key.lowercase() == key.lowercase()
        }
    }

    override fun getAll(): List<Gender> {
        val gendersSharedPreference = context
            .getSharedPreferences(GENDERS_KEY, Context.MODE_PRIVATE)

        val gendersAsString = gendersSharedPreference.getString(GENDERS_KEY, null)
            ?: return emptyList()

        // The TypeToken keeps the element type that erasure would drop, so Gson builds Gender
        // objects.
        val type: Type = object : TypeToken<List<Gender?>?>() {}.type
        return Gson().fromJson(gendersAsString, type)
    }

    override fun update(genders: List<Gender>) {
        val gendersAsString: String? = Gson().toJson(genders)
        if (gendersAsString != null) {
            val editor = context
                .getSharedPreferences(GENDERS_KEY, Context.MODE_PRIVATE).edit()
            editor.putString(GENDERS_KEY, gendersAsString)
            editor.apply()
        }
    }

    override fun clean() {
        val editor = context.getSharedPreferences(GENDERS_KEY, Context.MODE_PRIVATE).edit()
        editor.remove(GENDERS_KEY)
        editor.apply()
    }

    companion object {
        private const val GENDERS_KEY = "genders"
    }
}
