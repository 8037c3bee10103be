package com.quanelor.interactor.savedsearch.impl

import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.interactor.savedsearch.ClearLocalSavedSearchesInteractor

/**
 * Interactor to clear all locally saved searches.
 *
 * This class is responsible for removing all saved searches stored in the local data source.
 *
 * @property savedSearchLocalDataSource The local data source managing saved search data persistence.
 */
class ClearLocalSavedSearchesInteractorImpl(
    private val savedSearchLocalDataSource: SavedSearchLocalDataSource,
) : ClearLocalSavedSearchesInteractor {
    /**
     * Clears all locally saved searches by invoking the [clear] method on the local data source.
     */
    override fun execute() = savedSearchLocalDataSource.clear()
}
