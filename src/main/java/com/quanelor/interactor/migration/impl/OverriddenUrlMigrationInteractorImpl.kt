/*
 * Hands a legacy overridden URL to SetOverriddenHttpsUrlInteractor, then clears the legacy value.
 * An empty or whitespace-only value counts as absent, so a value of "  " leaves both the setting
 * and the legacy store untouched.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.overriddenurl.OverriddenUrlLegacyLocalDataSource
import com.quanelor.interactor.migration.OverriddenUrlMigrationInteractor
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor

class OverriddenUrlMigrationInteractorImpl(
    private val overriddenUrlLegacyLocalDataSource: OverriddenUrlLegacyLocalDataSource,
    private val setOverriddenHttpsUrlInteractor: SetOverriddenHttpsUrlInteractor
) : OverriddenUrlMigrationInteractor {

    override fun execute() {
        val overriddenUrl = overriddenUrlLegacyLocalDataSource.getOverriddenUrl()
        if (overriddenUrl.isNotBlank()) {
            setOverriddenHttpsUrlInteractor.execute(overriddenUrl)
            overriddenUrlLegacyLocalDataSource.clear()
        }
    }
}
