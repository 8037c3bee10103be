/*
 * Resolves whether advanced search keeps its previous criteria. A stored user choice for
 * SearchMode.ADVANCED takes precedence, and any value other than START_WITH_NEW_SEARCH counts as
 * true. With no stored choice, it falls back to the current application config.
 */
package com.quanelor.interactor_old.search.lastsearch.config.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.datasource.local.search.lastsearch.RememberLastSearchTypeLocalDataSource
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor

class GetRememberLastAdvancedSearchInteractorImpl(
    private val rememberLastSearchTypeLocalDataSource: RememberLastSearchTypeLocalDataSource,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
) : GetRememberLastAdvancedSearchInteractor {
    override fun execute(): Boolean {
        val rememberLastSearchType = rememberLastSearchTypeLocalDataSource.get(SearchMode.ADVANCED)

        return if (rememberLastSearchType != null) {
            rememberLastSearchType != RememberLastSearchType.START_WITH_NEW_SEARCH
        } else {
            // When nothing is stored for advanced search, the default is true only for consumer
            // application configs.
            getCurrentApplicationConfigInteractor.execute().isConsumer()
        }
    }
}
