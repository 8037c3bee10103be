/*
 * Saves the map search restart behaviour under SearchMode.MAP. Choosing START_WITH_NEW_SEARCH
 * first clears the stored map criteria, while the other types keep them.
 */
package com.quanelor.interactor_old.search.lastsearch.config.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.interactor_old.datasource.local.search.lastsearch.RememberLastSearchTypeLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastMapSearchCriteriaInteractor

class SetRememberLastMapSearchTypeInteractorImpl
(
    private val rememberLastSearchTypeLocalDataSource: RememberLastSearchTypeLocalDataSource,
    private val clearLastMapSearchCriteriaInteractor: ClearLastMapSearchCriteriaInteractor,
) : SetRememberLastMapSearchTypeInteractor {
    override fun execute(type: RememberLastSearchType) {
        if (type == RememberLastSearchType.START_WITH_NEW_SEARCH) {
            clearLastMapSearchCriteriaInteractor.execute()
        }

        // Every type is stored as given, so GetRememberLastMapSearchTypeInteractorImpl returns it
        // instead of its default.
        rememberLastSearchTypeLocalDataSource.update(SearchMode.MAP, type)
    }
}
