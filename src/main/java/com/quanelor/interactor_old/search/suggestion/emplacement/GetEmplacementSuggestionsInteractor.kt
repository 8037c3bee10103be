/*
 * Fetches emplacement suggestions for a typed query as a suspending call that returns a
 * Response-wrapped list.
 */
package com.quanelor.interactor_old.search.suggestion.emplacement

import com.quanelor.data.autocompletegroup.Emplacement
import com.quanelor.data.common.Response

interface GetEmplacementSuggestionsInteractor {
    suspend fun execute(query: String): Response<List<Emplacement>>
}
