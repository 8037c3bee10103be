/*
 * Adds a list of saved searches, reporting the outcome as a Response.
 */
package com.quanelor.interactor.savedsearch

import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch

interface AddSavedSearchesInteractor {
    suspend fun execute(savedSearches: List<SavedSearch>) : Response<Unit>
}
