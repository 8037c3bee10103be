/*
 * Returns a notice for saved searches created by the old search flow, but only while the user has
 * the autocomplete feature. In every other case it returns an empty string.
 */
package com.alsavia.ui.savedsearch.formatter.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchFromAdvancedSearchFormatter
import com.alsavia.ui.utils.SavedSearchUtil

class SavedSearchFromAdvancedSearchFormatterImpl(
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) : SavedSearchFromAdvancedSearchFormatter {
    override fun format(searchCriterias: SearchCriterias): String {

        // Because && short-circuits, the permission is only checked for searches that are already
        // old.
        return if (SavedSearchUtil.isOldSavedSearch(searchCriterias.toMap()) && isAutoCompleteFeatureEnabled())
            getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_FROM_OLD_SEARCH)
        else ""
    }

    /**
     * The permission is queried again on each format call; no result is cached.
     */
    private fun isAutoCompleteFeatureEnabled() = isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_AUTO_COMPLETE_AVAILABLE)
}
