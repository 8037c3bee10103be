/*
 * Provides saved searches from the legacy database and a way to delete them.
 */
package com.quanelor.datasource.local.migration.savedsearch

import com.quanelor.data.savedsearch.SavedSearches

interface SavedSearchLegacyLocalDataSource {
    fun getSavedSearches(): SavedSearches
    fun clear()
}
