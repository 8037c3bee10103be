/*
 * Loads saved searches from the repository's Matrix source, with the same loading-state handling
 * as the agent view model. Deletion is not supported.
 */
package com.alsavia.ui.savedsearch

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SavedSearchRepository

class MatrixSavedSearchViewModel(private val repository: SavedSearchRepository) : SavedSearchViewModel() {

    public override fun load() {
        mLoading.postValue(SavedSearchLoadingType.LOADING)
        repository.getMatrixSaveSearch(
            { result ->
                mLoading.postValue(SavedSearchLoadingType.NONE)
                mSavedSearch.postValue(result)
            },
            {
                mLoading.postValue(SavedSearchLoadingType.NONE)
            })
    }

    /**
     * The request is ignored, so the posted list and loading state stay as they were.
     */
    public override fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>) {
        // Do nothing
    }
}
