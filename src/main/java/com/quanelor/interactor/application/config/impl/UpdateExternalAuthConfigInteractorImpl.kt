/*
 * Passes the given external auth config straight to the local data source's update, which is the
 * same store that the get and support interactors then read from.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.data.application.config.ExternalAuthConfig
import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.interactor.application.config.UpdateExternalAuthConfigInteractor

class UpdateExternalAuthConfigInteractorImpl(
     private val externalAuthConfigLocalDataSource: ExternalAuthConfigLocalDataSource
) : UpdateExternalAuthConfigInteractor {
    override fun execute(config: ExternalAuthConfig) {
        externalAuthConfigLocalDataSource.update(config)
    }
}
