/*
 * Keeps a list of default category names in a private SharedPreferences store as one colon-joined
 * string and splits it back into a list on read. saveDefaults and getDefaults use the same store
 * name and key, so getDefaults reads what saveDefaults last wrote.
 */
package com.quanelor.refvalues

import android.content.Context
import androidx.core.content.edit
import com.quanelor.datasource.local.refvalues.CategoriesLocalDataSource

class CategoriesLocalDataSourceImpl(
    private val context: Context
) : CategoriesLocalDataSource {

    companion object {
        private const val DEFAULTS_CATEGORIES = "DEFAULTS_CATEGORIES"
        private const val SEPARATOR = ":"
    }

    override fun saveDefaults(defaults: List<String>) {
        val prefs = context.getSharedPreferences("categoriesStoreName", Context.MODE_PRIVATE)
        prefs.edit {
            // For example, ["Homes","Condos"] is stored as "Homes:Condos", and an empty list is
            // stored as "", which getDefaults returns as an empty list.
            putString(DEFAULTS_CATEGORIES, defaults.joinToString(separator = SEPARATOR))
        }
    }

    /**
     * With nothing saved, "" would split into a single empty string, so it reads as an empty
     * list.
     */
    override fun getDefaults(): List<String> {
        return context.getSharedPreferences("categoriesStoreName", Context.MODE_PRIVATE)
            .getString(DEFAULTS_CATEGORIES, "")
            ?.takeIf { it.isNotEmpty() }
            ?.split(SEPARATOR)?.map { it }?.toList() ?: listOf()
    }
}
