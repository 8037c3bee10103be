/*
 * Resolves the active application config from the local data source, falling back to the first
 * supported config when none is stored.
 */
package com.quanelor.interactor.applicationconfig.impl

import com.quanelor.data.applicationconfig.ApplicationConfig
import com.quanelor.datasource.local.applicationconfig.ApplicationConfigLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor

class GetCurrentApplicationConfigInteractorImpl(private val dataSource: ApplicationConfigLocalDataSource) :
    GetCurrentApplicationConfigInteractor {

    override fun execute(): ApplicationConfig {
        val supportedConfigs = dataSource.getSupportedConfig()

        // Throws IllegalStateException when the supported list is empty, even if a current config
        // is stored, since this check runs first.
        check(supportedConfigs.isNotEmpty()) { "No supported config set in local data source, not possible to validate current config or return a default" }

        val currentConfig = dataSource.getCurrentConfig()

        if (currentConfig == null) {
            // return first supported config
            return supportedConfigs[0]
        }

        return currentConfig
    }
}
