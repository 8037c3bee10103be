/*
 * Saves a search through the repository's remote call, setting the inherited loading flag to true
 * first and back to false from either callback it passes.
 */
package com.alsavia.ui.search.results.viewmodel

import com.alsavia.data.SavedSearch
import com.alsavia.repository.SearchResultFragmentRepository

class AgentSearchResultFragmentViewModel(repository: SearchResultFragmentRepository) : SearchResultFragmentViewModel(repository) {
    override fun saveSearch(savedSearch: SavedSearch) {
        mLoading.postValue(true)
        repository.setSaveSearchOnRemoteDataBase(savedSearch, {
            mLoading.postValue(false)
        }, {
            mLoading.postValue(false)
        })
    }
}
