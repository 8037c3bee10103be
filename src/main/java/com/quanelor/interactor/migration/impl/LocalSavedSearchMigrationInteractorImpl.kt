/*
 * Copies each legacy saved search into the current saved search store under an id taken from
 * UniqueIdProvider, then clears the legacy store; an empty legacy store is left as it is.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.core.util.UniqueIdProvider
import com.quanelor.datasource.local.migration.savedsearch.SavedSearchLegacyLocalDataSource
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.interactor.migration.LocalSavedSearchMigrationInteractor

class LocalSavedSearchMigrationInteractorImpl(
    private val savedSearchLegacyLocalDataSource: SavedSearchLegacyLocalDataSource,
    private val savedSearchLocalDataSource: SavedSearchLocalDataSource,
    private val uniqueIdProvider: UniqueIdProvider
) : LocalSavedSearchMigrationInteractor {

    override fun execute() {
        val savedSearchesList = savedSearchLegacyLocalDataSource.getSavedSearches()
        if (!savedSearchesList.isEmpty()) {
            // Searches are added one at a time, so an exception midway leaves the earlier ones
            // added and the legacy store uncleared, and a rerun would copy those again under new
            // ids.
            savedSearchesList.entries.forEach { savedSearch ->
                // Each migrated search gets a fresh id
                val savedSearchCopy = savedSearch.copy(id = uniqueIdProvider.execute())
                savedSearchLocalDataSource.add(savedSearchCopy)
            }
            savedSearchLegacyLocalDataSource.clear()
        }
    }
}
