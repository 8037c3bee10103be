/*
 * Turns autocomplete on when either remote-config check allows it: emplacement suggestions or
 * place suggestions.
 */
package com.quanelor.interactor_old.search.suggestion.impl

import com.quanelor.interactor.remoteconfig.IsSearchSuggestionEmplacementAllowedInteractor
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionPlaceAllowedInteractor
import com.quanelor.interactor_old.search.suggestion.IsAutoCompleteSuggestionEnabledInteractor

class IsAutoCompleteSuggestionEnabledInteractorImpl(
    private val isSearchSuggestionEmplacementAllowedInteractor: IsSearchSuggestionEmplacementAllowedInteractor,
    private val isAutoCompleteSuggestionEnabledInteractor: IsSearchSuggestionPlaceAllowedInteractor
) : IsAutoCompleteSuggestionEnabledInteractor {
    override fun execute(): Boolean {
        // The second operand is the place-suggestion check. Because the or short-circuits, it is
        // not called when the emplacement check already returns true.
        return isSearchSuggestionEmplacementAllowedInteractor.execute() || isAutoCompleteSuggestionEnabledInteractor.execute()
    }
}
