/*
 * Decides whether autocomplete suggestions are offered for a search: the feature flag from the
 * injected interactor must be on, and the search mode must be map search or a saved search whose
 * criteria are present and not in the old saved-search format.
 */
package com.alsavia.ui.utils

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.interactor_old.search.suggestion.IsAutoCompleteSuggestionEnabledInteractor
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent

object AutoCompleteEnabledState {
    /**
     * Resolved lazily from Koin on first access, so the Koin graph must be started before
     * isEnabled is first called.
     */
    private val isAutoCompleteSuggestionEnabledInteractor: IsAutoCompleteSuggestionEnabledInteractor by KoinJavaComponent.inject(
        IsAutoCompleteSuggestionEnabledInteractor::class.java
    )

    /*
    * current search criteria map requirement is because we don't currently support autocomplete with old saved search criteria.
    * */
    @JvmStatic
    fun isEnabled(
        searchMode: SearchMode,
        currentSearchCriteria: Map<String, Any>?
    ): Boolean {
        val isAutoCompleteSuggestionEnabled =
            isAutoCompleteSuggestionEnabledInteractor.execute()
        val isMapSearch = SearchMode.MAP == searchMode
        // Null criteria in saved-search mode leave this false, and isOldSavedSearch is never
        // called with null.
        val isSavedSearchWithAutoComplete =
            SearchMode.SAVED_SEARCH == searchMode && currentSearchCriteria != null && !SavedSearchUtil.isOldSavedSearch(
                currentSearchCriteria
            )
        // Any other mode, such as a plain list search, always yields false even with the flag on.
        val enabled =
            isAutoCompleteSuggestionEnabled && (isMapSearch || isSavedSearchWithAutoComplete)

        return enabled
    }
}
