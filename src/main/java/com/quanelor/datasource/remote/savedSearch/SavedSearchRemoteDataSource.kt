/*
 * Declares suspending remote operations on saved searches, each returning a Response; add and
 * remove take lists, while update takes a single saved search.
 */
package com.quanelor.datasource.remote.savedSearch

import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearches

interface SavedSearchRemoteDataSource {

    suspend fun getAll(): Response<SavedSearches>

    suspend fun add(savedSearches: List<SavedSearch>): Response<Unit>

    suspend fun update(savedSearch: SavedSearch): Response<Unit>

    suspend fun remove(savedSearches: List<SavedSearch>): Response<Unit>
}
