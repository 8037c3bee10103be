/*
 * Wipes locally stored legacy state: a saved setting, a cached logo image, app-wide reference
 * values and web messages, user saved data, and the last map and advanced search criteria. The
 * config and search-criteria interactors are injected, while the other steps go through static
 * helpers or singletons. clear runs every step in sequence and returns nothing, so a throwing step
 * stops the ones after it.
 */
package com.quanelor.mobile.presentation.kmm.localdatasource

import com.quanelor.datasource.local.legacycode.LegacyLocalDataSource
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastAdvancedSearchCriteriaInteractor
import com.quanelor.interactor_old.search.lastsearch.criteria.ClearLastMapSearchCriteriaInteractor
import com.alsavia.DefaultApp
import com.alsavia.database.DatabaseHelper
import com.alsavia.ui.common.SettingsHelper
import com.alsavia.ui.utils.FileUtil

class LegacyLocalDataSourceImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val clearLastMapSearchCriteriaInteractor: ClearLastMapSearchCriteriaInteractor,
    private val clearLastAdvancedSearchCriteriaInteractor: ClearLastAdvancedSearchCriteriaInteractor
) : LegacyLocalDataSource {
    override fun clear() {
        // Clear saved properties
        SettingsHelper.clearFacebookAppId()
        FileUtil.deleteLocalImage("brand_and_share_logo.png")

        // Clear website messages
        DefaultApp.cleanRefValues()
        DefaultApp.cleanWebMessages()

        // Clear saved data
        if (!getCurrentApplicationConfigInteractor.execute().isConsumer()) {
            DatabaseHelper.getInstance().clearUserSavedData()
        }

        // Clear search criterias
        clearLastMapSearchCriteriaInteractor.execute()
        clearLastAdvancedSearchCriteriaInteractor.execute()
    }
}
