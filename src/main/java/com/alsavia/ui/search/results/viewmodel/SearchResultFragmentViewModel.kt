/*
 * Base for the search-result ViewModels. Subclasses decide where saveSearch stores a search and
 * may drive the loading flag, which views observe read-only through loading.
 */
package com.alsavia.ui.search.results.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsavia.data.SavedSearch
import com.alsavia.repository.SearchResultFragmentRepository

abstract class SearchResultFragmentViewModel(protected val repository: SearchResultFragmentRepository) : ViewModel() {
    protected val mLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = mLoading

    abstract fun saveSearch(savedSearch: SavedSearch)
}
