/*
 * Stores a new application configuration by passing it unchanged to setCurrentConfig on the local
 * data source. Nothing is validated or transformed here, so the data source alone decides how
 * replacement works.
 */
package com.quanelor.interactor.applicationconfig.impl

import com.quanelor.data.applicationconfig.ApplicationConfig
import com.quanelor.datasource.local.applicationconfig.ApplicationConfigLocalDataSource
import com.quanelor.interactor.applicationconfig.SetCurrentApplicationConfigInteractor

class SetCurrentApplicationConfigInteractorImpl(private val dataSource: ApplicationConfigLocalDataSource) :
    SetCurrentApplicationConfigInteractor {

    override fun execute(config: ApplicationConfig) {
        dataSource.setCurrentConfig(config)
    }
}
