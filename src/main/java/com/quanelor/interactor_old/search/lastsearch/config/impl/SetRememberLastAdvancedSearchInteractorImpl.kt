/*
 * Saves the advanced search preference as a RememberLastSearchType under SearchMode.ADVANCED.
 * Turning reuse off also clears the stored advanced criteria, so later searches cannot restore
 * data the user chose not to keep.
 */
package com.quanelor.interactor_old.search.lastsearch.config.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.interactor_old.datasource.local.search.lastsearch.RememberLastSearchTypeLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastAdvancedSearchCriteriaInteractor

class SetRememberLastAdvancedSearchInteractorImpl
(
    private val rememberLastSearchTypeLocalDataSource: RememberLastSearchTypeLocalDataSource,
    private val clearLastAdvancedSearchCriteriaInteractor: ClearLastAdvancedSearchCriteriaInteractor,
) : SetRememberLastAdvancedSearchInteractor {
    override fun execute(useLastAdvancedSearch: Boolean) {
        // Criteria are cleared before the new preference is written.
        if (!useLastAdvancedSearch) {
            clearLastAdvancedSearchCriteriaInteractor.execute()
        }

        // The boolean collapses onto two values, so START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW is
        // never stored for advanced search.
        val rememberSearchType = if (useLastAdvancedSearch) {
            RememberLastSearchType.START_WITH_PREVIOUS_SEARCH_WITHOUT_ASKING_FOR_NEW
        } else {
            RememberLastSearchType.START_WITH_NEW_SEARCH
        }
        rememberLastSearchTypeLocalDataSource.update(SearchMode.ADVANCED, rememberSearchType)
    }
}
