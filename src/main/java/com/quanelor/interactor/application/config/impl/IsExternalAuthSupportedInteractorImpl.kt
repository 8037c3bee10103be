/*
 * Answers external auth availability by loading the stored external auth config on each call; the
 * no-argument form asks about availability in general, the other asks about one named method.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor

class IsExternalAuthSupportedInteractorImpl(
     private val externalAuthConfigLocalDataSource: ExternalAuthConfigLocalDataSource
) : IsExternalAuthSupportedInteractor {

    override fun execute(): Boolean = externalAuthConfigLocalDataSource.get().isAvailable()

    override fun execute(method: String): Boolean = externalAuthConfigLocalDataSource.get().isAvailableForMethod(method)
}
