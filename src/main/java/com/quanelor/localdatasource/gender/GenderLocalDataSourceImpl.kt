/*
 * Keeps the gender list as one Gson JSON string under the "genders" key of the private "genders"
 * preferences file. update overwrites the whole list, clean removes it, getAll decodes it and get
 * searches the decoded list. Nothing is cached, so each get re-reads and re-parses the stored
 * string.
 */
package com.quanelor.localdatasource.gender

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.Gender
import com.quanelor.datasource.local.gender.GenderLocalDataSource

class GenderLocalDataSourceImpl(
    private val context: Context
) : GenderLocalDataSource {

    /**
     * Matching ignores case, so "Male" finds a stored key "male". With duplicate keys, the first
     * one in stored order wins. Null comes back when nothing matches or nothing is stored.
     */
    override fun get(key: String): Gender? = getAll().firstOrNull {
        it.key.lowercase() == key.lowercase()
    }

    override fun getAll(): List<Gender> {
        val sharedPrefs: SharedPreferences =
            context.getSharedPreferences("genders", Context.MODE_PRIVATE)

        val gendersString = sharedPrefs.getString(GENDERS_KEY, null) ?: return listOf()
        val type = object : TypeToken<List<Gender>>() {}.type
        return Gson().fromJson<List<Gender>>(gendersString, type)
    }

    override fun update(genders: List<Gender>) {
        val gendersJson = Gson().toJson(genders)

        gendersJson?.let {
            val prefs = context.getSharedPreferences("genders", Context.MODE_PRIVATE)
            prefs.edit {
                putString(GENDERS_KEY, it)
            }
        }
    }

    override fun clean() {
        val sharedPrefs: SharedPreferences =
            context.getSharedPreferences("genders", Context.MODE_PRIVATE)
        sharedPrefs.edit {
            remove(GENDERS_KEY)
        }
    }

    companion object {
        private const val GENDERS_KEY = "genders"
    }
}
