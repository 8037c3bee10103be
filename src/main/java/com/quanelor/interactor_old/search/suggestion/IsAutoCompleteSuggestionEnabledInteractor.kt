/*
 * Reports whether search autocomplete suggestions should be offered at all.
 */
package com.quanelor.interactor_old.search.suggestion

interface IsAutoCompleteSuggestionEnabledInteractor {
    fun execute(): Boolean
}
