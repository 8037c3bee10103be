/*
 * Fetches the saved searches, suspending and wrapping them in a Response.
 */
package com.quanelor.interactor.savedsearch

import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearches

interface GetSavedSearchesInteractor {
    suspend fun execute() : Response<SavedSearches>
}
