/*
 * Saves a search through the repository's local-database call and, unlike the remote variant,
 * leaves the inherited loading flag untouched.
 */
package com.alsavia.ui.search.results.viewmodel

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SearchResultFragmentRepository

class LocalSearchResultFragmentViewModel(repository: SearchResultFragmentRepository) : SearchResultFragmentViewModel(repository) {
    override fun saveSearch(savedSearch: SavedSearch) {
        repository.setSaveSearchOnLocalDataBase(savedSearch)
    }
}
