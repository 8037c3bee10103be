/*
 * Declares a suspending call that answers a search query with a Response of Emplacement
 * suggestions.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement

import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.common.Response

interface EmplacementSuggestionsRemoteDataSource {

    suspend fun getEmplacementSuggestions(query: String): Response<List<Emplacement>>
}
