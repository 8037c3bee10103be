/*
 * Updates a single saved search, reporting the outcome as a Response.
 */
package com.quanelor.interactor.savedsearch

import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch

interface UpdateSavedSearchesInteractor {

    suspend fun execute(savedSearch: SavedSearch) : Response<Unit>
}
