package com.alsavia.ui.savedsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsavia.data.SavedSearch

/**
 * Subclasses write into the mutable fields. Observers see only the read-only LiveData views.
 */
abstract class SavedSearchViewModel : ViewModel() {

    /**
     * List of saved search.
     */
    protected val mSavedSearch = MutableLiveData<List<SavedSearch>?>()

    /**
     * Indicates the loading state of the saved search.
     */
    protected val mLoading = MutableLiveData<SavedSearchLoadingType>()

    /**
     * Get the list of saved search.
     *
     * @return The list of [SavedSearch].
     */
    val saveSearch: LiveData<List<SavedSearch>?> get() = mSavedSearch

    /**
     * Get the loading state of the saved search.
     *
     * @return The [SavedSearchLoadingType] indicating the loading state.
     */
    val loading: LiveData<SavedSearchLoadingType> get() = mLoading

    /**
     * postValue delivers on the main thread later, so loading has no value until then. A setValue
     * made before that delivery is replaced by NONE.
     */
    init {
        mLoading.postValue(SavedSearchLoadingType.NONE)
    }

    /**
     * Load the saved searches.
     */
    abstract fun load()

    /**
     * Delete the selected saved searches.
     *
     * @param selectedSavedSearch The selected [SavedSearch] to delete.
     */
    abstract fun deleteSavedSearch(selectedSavedSearch: List<SavedSearch>)
}
