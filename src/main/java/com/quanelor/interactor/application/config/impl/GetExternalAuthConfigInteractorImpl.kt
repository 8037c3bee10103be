/*
 * Reads the external auth configuration directly from its local data source on each call, so
 * callers see what the data source holds at that moment, including values written through the
 * update interactor.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.data.application.config.ExternalAuthConfig
import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.interactor.application.config.GetExternalAuthConfigInteractor

class GetExternalAuthConfigInteractorImpl(
    private val externalAuthConfigLocalDataSource: ExternalAuthConfigLocalDataSource
) : GetExternalAuthConfigInteractor {
    override fun execute(): ExternalAuthConfig = externalAuthConfigLocalDataSource.get()
}
