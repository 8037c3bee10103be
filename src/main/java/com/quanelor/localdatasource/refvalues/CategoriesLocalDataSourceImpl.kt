/*
 * Persists the default category list as one colon-joined preference string and splits it back into
 * a list on read.
 */
package com.quanelor.localdatasource.refvalues

import android.content.Context
import com.quanelor.datasource.local.refvalues.CategoriesLocalDataSource

class CategoriesLocalDataSourceImpl(private val context: Context) : CategoriesLocalDataSource {

    override fun saveDefaults(defaults: List<String>) {
        context.getSharedPreferences(CATEGORIES_STORE, Context.MODE_PRIVATE).edit().apply {
            // ["Homes", "Land"] is stored as "Homes:Land"; an empty list is stored as "".
            putString(DEFAULTS_CATEGORIES, defaults.joinToString(SEPARATOR))
            apply()
        }
    }

    override fun getDefaults(): List<String> {
        val defaults = context.getSharedPreferences(CATEGORIES_STORE, Context.MODE_PRIVATE)
            .getString(DEFAULTS_CATEGORIES, "")

        // An unset key gives "", which would split into one empty entry, so it reads as an empty list.
        return ArrayList<String>().apply {
            defaults?.takeIf { it.isNotEmpty() }?.let {
                // Each split piece becomes one entry, so "Homes:Land" reads back as ["Homes",
                // "Land"], and an empty piece between two colons is kept.
                it.split(SEPARATOR).forEach { add(it) }
            }
        }
    }

    companion object {
        private const val CATEGORIES_STORE = "categoriesStoreName"
        private const val DEFAULTS_CATEGORIES = "DEFAULTS_CATEGORIES"
        private const val SEPARATOR = ":"
    }
}
