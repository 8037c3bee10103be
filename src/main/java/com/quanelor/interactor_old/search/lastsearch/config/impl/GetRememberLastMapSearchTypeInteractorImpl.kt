/*
 * Reads the stored restart behaviour for map search and supplies a default when the user has never
 * set one.
 */
package com.quanelor.interactor_old.search.lastsearch.config.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.interactor_old.datasource.local.search.lastsearch.RememberLastSearchTypeLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor

class GetRememberLastMapSearchTypeInteractorImpl(
    private val rememberLastSearchTypeLocalDataSource: RememberLastSearchTypeLocalDataSource,
) : GetRememberLastMapSearchTypeInteractor {
    override fun execute(): RememberLastSearchType {
        // A null from storage means no choice was saved, so the map defaults to restoring the
        // previous search and asking whether to start a new one.
        return rememberLastSearchTypeLocalDataSource.get(SearchMode.MAP)
            ?: RememberLastSearchType.START_WITH_PREVIOUS_SEARCH_AND_ASK_FOR_NEW
    }
}
