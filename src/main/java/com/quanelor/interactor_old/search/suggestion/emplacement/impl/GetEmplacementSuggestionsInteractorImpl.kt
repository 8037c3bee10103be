/*
 * Passes the query straight to EmplacementSuggestionsRemoteDataSource and returns its Response
 * unchanged, adding no filtering, caching or error handling of its own. The call suspends for as
 * long as the data source does.
 */
package com.quanelor.interactor_old.search.suggestion.emplacement.impl

import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.search.suggestion.emplacement.EmplacementSuggestionsRemoteDataSource
import com.quanelor.interactor_old.search.suggestion.emplacement.GetEmplacementSuggestionsInteractor

class GetEmplacementSuggestionsInteractorImpl
    (private val emplacementSuggestionsRemoteDataSource: EmplacementSuggestionsRemoteDataSource)
    : GetEmplacementSuggestionsInteractor {
    override suspend fun execute(query: String): Response<List<Emplacement>> =
        emplacementSuggestionsRemoteDataSource.getEmplacementSuggestions(query)
}
