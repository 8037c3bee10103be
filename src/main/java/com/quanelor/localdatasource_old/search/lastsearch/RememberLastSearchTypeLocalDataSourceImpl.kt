/*
 * Remembers, for each search mode, which RememberLastSearchType was last used, storing the
 * constant's name as a string in the shared app preferences. getKey gives every mode its own key,
 * so update for one mode leaves the others untouched, and clear walks every SearchMode constant to
 * drop them all.
 */
package com.quanelor.localdatasource_old.search.lastsearch

import android.content.Context
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.interactor_old.datasource.local.search.lastsearch.RememberLastSearchTypeLocalDataSource
import com.quanelor.localdatasource_old.LocalDataSourceConstant.APP_STORE_NAME

class RememberLastSearchTypeLocalDataSourceImpl(
    private val context: Context
) : RememberLastSearchTypeLocalDataSource {

    /**
     * Null when nothing is stored for the mode; the interactors then pick their default.
     */
    override fun get(searchMode: SearchMode): RememberLastSearchType? {
        val preferences = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)
        val name = preferences.getString(getKey(searchMode), null) ?: return null
        // A stored name that matches no constant also gives null, the same as nothing stored.
        return RememberLastSearchType.values().firstOrNull { it.name == name }
    }

    override fun update(searchMode: SearchMode, type: RememberLastSearchType) {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.putString(getKey(searchMode), type.name)
        editor.apply()
    }

    /**
     * Removes the stored type of every search mode.
     */
    override fun clear() {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        // All removals are queued on one editor and applied together.
        SearchMode.values().forEach { editor.remove(getKey(it)) }
        editor.apply()
    }

    /**
     * The key is the prefix plus the mode's name: a constant named ABC gives
     * "remember_last_search_type_ABC". Renaming a SearchMode constant therefore leaves its old
     * entry unread.
     */
    private fun getKey(searchMode: SearchMode) = "${REMEMBER_LAST_SEARCH_TYPE_KEY}_${searchMode.name}"

    companion object {
        private const val REMEMBER_LAST_SEARCH_TYPE_KEY = "remember_last_search_type"
    }
}
