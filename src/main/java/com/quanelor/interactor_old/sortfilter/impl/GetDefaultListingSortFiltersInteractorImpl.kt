/*
 * Collects the starting sort filter of several search modes, resolving each through
 * GetDefaultListingSortFilterInteractor. MAP, ADVANCED, FAVORITES and SAVED_SEARCH are always
 * included. MY_LISTINGS and LINKED_LISTINGS are added only for an agent config, and HOT_SHEET only
 * when the HOTSHEET feature is allowed.
 */
package com.quanelor.interactor_old.sortfilter.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.data_old.sortfilter.DefaultListingSortFilter
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFiltersInteractor

class GetDefaultListingSortFiltersInteractorImpl(
    private val getDefaultListingSortFilterInteractor: GetDefaultListingSortFilterInteractor,
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
) : GetDefaultListingSortFiltersInteractor {

    override fun execute(): List<DefaultListingSortFilter> {
        // The config is read once, so both agent checks get the same answer.
        val isAgent = getCurrentApplicationConfigInteractor.execute() is ApplicationConfig.AgentConfig
        // Insertion order fixes the output order. For example, an agent without the hotsheet
        // feature gets MAP, ADVANCED, MY_LISTINGS, FAVORITES, LINKED_LISTINGS, SAVED_SEARCH.
        return mutableListOf<DefaultListingSortFilter>().apply {
            add(getSortFilter(SearchMode.MAP))
            add(getSortFilter(SearchMode.ADVANCED))
            if (isAgent) add(getSortFilter(SearchMode.MY_LISTINGS))
            add(getSortFilter(SearchMode.FAVORITES))
            if (isAgent) add(getSortFilter(SearchMode.LINKED_LISTINGS))
            add(getSortFilter(SearchMode.SAVED_SEARCH))
            if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.HOTSHEET)) add(getSortFilter(SearchMode.HOT_SHEET))
        }.toList()
    }

    private fun getSortFilter(searchMode: SearchMode) = DefaultListingSortFilter(
        searchMode = searchMode,
        sortFilter = getDefaultListingSortFilterInteractor.execute(searchMode)
    )

}
