/*
 * Copies a legacy application config into the current-config store, then clears the legacy store
 * so later runs find nothing.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.migration.applicationConfig.ApplicationConfigLegacyLocalDataSource
import com.quanelor.interactor.migration.ApplicationConfigMigrationInteractor

class ApplicationConfigMigrationInteractorImpl(
    private val applicationConfigLegacyLocalDataSource: ApplicationConfigLegacyLocalDataSource,
    private val currentApplicationConfigLocalDataSource: CurrentApplicationConfigLocalDataSource,
) : ApplicationConfigMigrationInteractor {

    override fun execute() {
        // Null means nothing to migrate; writing comes before clear, so if setCurrentConfig throws
        // the legacy config survives for a retry.
        applicationConfigLegacyLocalDataSource.getApplicationConfig()?.let {
            currentApplicationConfigLocalDataSource.setCurrentConfig(it)
            applicationConfigLegacyLocalDataSource.clear()
        }
    }
}
