/*
 * Serves the saved searches stored on the device, reading them synchronously from the repository.
 */
package com.alsavia.ui.savedsearch

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SavedSearchRepository

class LocalSavedSearchViewModel(private val repository: SavedSearchRepository) : SavedSearchViewModel() {

    public override fun load() {
        mSavedSearch.postValue(repository.getLocalSaveSearch())
    }

    public override fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>) {
        // Deletes first, then reads the whole list again so the posted value matches storage.
        repository.deleteLocalSearch(selectedSavedSearch)
        mSavedSearch.postValue(repository.getLocalSaveSearch())
    }
}
