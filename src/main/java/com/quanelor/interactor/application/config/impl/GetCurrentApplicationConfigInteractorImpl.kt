/*
 * Returns the current application config by delegating straight to the local data source on every
 * call, adding no caching, fallback or transformation of its own, so callers see whatever was last
 * stored there.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor

class GetCurrentApplicationConfigInteractorImpl(
    private val currentApplicationConfigLocalDataSource: CurrentApplicationConfigLocalDataSource
) : GetCurrentApplicationConfigInteractor {
    override fun execute(): ApplicationConfig = currentApplicationConfigLocalDataSource.getCurrentConfig()
}
