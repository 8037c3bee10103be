/*
 * Local storage contract for saved searches: list all, add, update, remove several, and wipe.
 */
package com.quanelor.datasource.local.savedsearch

import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearches

interface SavedSearchLocalDataSource {
    fun getAll(): SavedSearches
    fun add(savedSearch: SavedSearch)
    fun update(savedSearch: SavedSearch)
    fun remove(savedSearches: List<SavedSearch>)
    fun clear()
}
