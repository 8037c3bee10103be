/*
 * Maps each search mode to a yes or no on starting fresh by combining the map and advanced
 * getters. Every mode other than MAP or ADVANCED always starts with a new search.
 */
package com.quanelor.interactor_old.search.lastsearch.config.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.lastsearch.config.IsStartWithNewSearchInteractor

class IsStartWithNewSearchInteractorImpl(
    private val getRememberLastMapSearchTypeInteractor: GetRememberLastMapSearchTypeInteractor,
    private val getRememberLastAdvancedSearchInteractor: GetRememberLastAdvancedSearchInteractor,
) : IsStartWithNewSearchInteractor {
    override fun execute(searchMode: SearchMode): Boolean {
        return when (searchMode) {
            SearchMode.MAP -> {
                // Only the explicit START_WITH_NEW_SEARCH counts here. The default,
                // START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW, gives false.
                getRememberLastMapSearchTypeInteractor.execute() == RememberLastSearchType.START_WITH_NEW_SEARCH
            }
            SearchMode.ADVANCED -> {
                // The advanced getter reports whether to keep the last search, so its result is
                // negated.
                !getRememberLastAdvancedSearchInteractor.execute()
            }
            else -> true
        }
    }
}
