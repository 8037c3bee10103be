/*
 * Remembers one default sort filter type and direction for each SearchMode in the
 * "defaultListingsSortFilters" preferences file. Each mode has two string keys, formed by adding
 * the mode's enum name to a type prefix and a direction prefix. update writes both keys in one
 * edit. get rebuilds a ListingSortFilter only when both values exist, and maps stored keys back to
 * types by comparing them with default-constructed instances.
 */
package com.quanelor.localdatasource_old.sortfilter

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLocalDataSource

internal class ListingSortFilterLocalDataSourceImpl(
    private val context: Context,
) : ListingSortFilterLocalDataSource {

    override fun get(searchMode: SearchMode): ListingSortFilter? {
        val sharedPreferences =
            context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE)
        val defaultSortFilterKey = sharedPreferences.getString(
            getSortFilterKey(searchMode),
            null,
        )
        val defaultSortFilterDirectionKey = sharedPreferences.getString(
            getSortFilterDirectionKey(searchMode),
            null,
        )

        // If either value is missing, for example before any update for this mode or after clean,
        // null is returned rather than a partial filter.
        if (defaultSortFilterKey != null && defaultSortFilterDirectionKey != null) {
            val defaultSortFilterType = getSortFilterFromKey(defaultSortFilterKey)
            val defaultSortFilterDirection = getDirectionFromKey(defaultSortFilterDirectionKey)

            return ListingSortFilter(defaultSortFilterType, defaultSortFilterDirection)
        }

        return null
    }

    private fun getSortFilterFromKey(key: String): ListingSortFilterType {
        // Each branch builds a default instance only to read its key, and a match returns another
        // default instance. A key that matches none of them is kept as it is inside Other(key).
        return if (key == ListingSortFilterType.Price().key) {
            ListingSortFilterType.Price()
        } else if (key == ListingSortFilterType.Address().key) {
            ListingSortFilterType.Address()
        } else if (key == ListingSortFilterType.LivingArea().key) {
            ListingSortFilterType.LivingArea()
        } else if (key == ListingSortFilterType.StatusChangeDate().key) {
            ListingSortFilterType.StatusChangeDate()
        } else if (key == ListingSortFilterType.ListingDate().key) {
            ListingSortFilterType.ListingDate()
        } else if (key == ListingSortFilterType.Distance().key) {
            ListingSortFilterType.Distance()
        } else if (key == ListingSortFilterType.FavoriteDate().key) {
            ListingSortFilterType.FavoriteDate()
        } else {
            ListingSortFilterType.Other(key)
        }
    }

    private fun getDirectionFromKey(key: String): ListingSortFilterDirection {
        // Only the descending key is recognized; any other stored string, including unknown ones,
        // maps to Ascending.
        return if (key == ListingSortFilterDirection.Descending().key) {
            ListingSortFilterDirection.Descending()
        } else {
            ListingSortFilterDirection.Ascending()
        }
    }

    override fun update(
        searchMode: SearchMode,
        listingSortFilter: ListingSortFilter,
    ) {
        context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE).edit {
            // The stored values are the type's key and the direction's key, and get later decodes
            // exactly these keys.
            putString(getSortFilterKey(searchMode), listingSortFilter.sortFilterType.key)
            putString(getSortFilterDirectionKey(searchMode), listingSortFilter.direction.key)
        }
    }

    override fun clean() {
        context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE).edit {
            // Loops over every SearchMode so that both keys of each mode are removed inside a
            // single edit; any other keys in the file remain.
            SearchMode.values().forEach { searchMode ->
                remove(getSortFilterKey(searchMode))
                remove(getSortFilterDirectionKey(searchMode))
            }
        }
    }

    private fun getSortFilterKey(searchMode: SearchMode): String {
        // For a mode whose enum name is LIST, this gives "map_search_default_sort_filter_LIST".
        return "${DEFAULT_SORT_FILTER_KEY}_${searchMode.name}"
    }

    private fun getSortFilterDirectionKey(searchMode: SearchMode): String {
        // The extra "_direction" segment keeps this key apart from the type key of the same mode,
        // although both share the same leading prefix.
        return "${DEFAULT_SORT_FILTER_DIRECTION_KEY}_${searchMode.name}"
    }

    private companion object {
        private const val DEFAULT_SORT_FILTER_KEY = "map_search_default_sort_filter"
        private const val DEFAULT_SORT_FILTER_DIRECTION_KEY =
            "map_search_default_sort_filter_direction"
    }
}
