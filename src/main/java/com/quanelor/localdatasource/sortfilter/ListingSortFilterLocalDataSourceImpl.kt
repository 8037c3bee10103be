/*
 * Stores the default sort filter for each SearchMode as two string entries, the type key and the
 * direction key, in a private SharedPreferences file. Entry names are a fixed prefix plus "_" plus
 * the mode's enum name. get returns a filter only when both entries exist; otherwise it returns
 * null. Reading maps the stored strings back to objects by comparing them with the keys of
 * default-constructed types and directions. update writes both entries in one edit, and clean
 * removes them for every mode.
 */
package com.quanelor.localdatasource.sortfilter

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource

class ListingSortFilterLocalDataSourceImpl(private val context: Context) :
    ListingSortFilterLocalDataSource {

    override fun get(searchMode: SearchMode): ListingSortFilter? {
        val preferences =
            context.getSharedPreferences(DEFAULT_LISTINGS_SORT_FILTERS_PREFERENCES, Context.MODE_PRIVATE)
        val sortFilterKey = getSortFilterKey(searchMode)
        val filter =
            preferences.getString(sortFilterKey, null)
        val filterDirectionKey = getSortFilterDirectionKey(searchMode)
        val filterDirection =
            preferences.getString(filterDirectionKey, null)
        // If only one of the two entries is present, the result is still null. Both must have been
        // written for a filter to come back.
        return if (filter != null && filterDirection != null) {
            ListingSortFilter(getSortFilterFromKey(filter), getDirectionFromKey(filterDirection))
        } else null
    }

    /**
     * Each match compares against a default-constructed instance's key. A type saved with any
     * other key, such as a Price built with a custom key, comes back as Other carrying that key,
     * not as its original subclass.
     */
    private fun getSortFilterFromKey(key: String): ListingSortFilterType {
        return when (key) {
            ListingSortFilterType.Price().key -> ListingSortFilterType.Price()
            ListingSortFilterType.Address().key -> ListingSortFilterType.Address()
            ListingSortFilterType.LivingArea().key -> ListingSortFilterType.LivingArea()
            ListingSortFilterType.StatusChangeDate().key -> ListingSortFilterType.StatusChangeDate()
            ListingSortFilterType.ListingDate().key -> ListingSortFilterType.ListingDate()
            ListingSortFilterType.Distance().key -> ListingSortFilterType.Distance()
            else -> ListingSortFilterType.Other(key)
        }
    }

    /**
     * Only the Descending key is recognized. Every other string, including Ascending's own key and
     * any unknown value, maps to Ascending.
     */
    private fun getDirectionFromKey(key: String): ListingSortFilterDirection {
        return when (key) {
            ListingSortFilterDirection.Descending().key -> ListingSortFilterDirection.Descending()
            else -> ListingSortFilterDirection.Ascending()
        }
    }

    override fun update(searchMode: SearchMode, listingSortFilter: ListingSortFilter) {
        context.getSharedPreferences(DEFAULT_LISTINGS_SORT_FILTERS_PREFERENCES, Context.MODE_PRIVATE)
            .edit {
                putString(
                    getSortFilterKey(searchMode),
                    listingSortFilter.sortFilterType.key
                )
                putString(
                    getSortFilterDirectionKey(searchMode),
                    listingSortFilter.direction.key
                )
            }
    }

    /**
     * Removes only the keys built from the current SearchMode values. Entries stored under a mode
     * name that is not among them are left alone.
     */
    override fun clean() {
        context.getSharedPreferences(DEFAULT_LISTINGS_SORT_FILTERS_PREFERENCES, Context.MODE_PRIVATE).edit {
            SearchMode.values().forEach {
                remove(getSortFilterKey(it))
                remove(getSortFilterDirectionKey(it))
            }
        }
    }

    /**
     * For a mode whose name is ABC, this gives "map_search_default_sort_filter_ABC". It must match
     * the key built in get and clean.
     */
    private fun getSortFilterKey(searchMode: SearchMode) =
        "$DEFAULT_SORT_FILTER_KEY$KEY_SEPARATOR${searchMode.name}"

    private fun getSortFilterDirectionKey(searchMode: SearchMode) =
        "$DEFAULT_SORT_FILTER_DIRECTION_KEY$KEY_SEPARATOR${searchMode.name}"

    companion object {
        private const val DEFAULT_SORT_FILTER_KEY = "map_search_default_sort_filter"
        private const val DEFAULT_SORT_FILTER_DIRECTION_KEY =
            "map_search_default_sort_filter_direction"
        private const val KEY_SEPARATOR = "_"
        private const val DEFAULT_LISTINGS_SORT_FILTERS_PREFERENCES = "defaultListingsSortFilters"
    }
}
