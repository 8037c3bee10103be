/*
 * Decides whether a newer build is offered by comparing the installed build's version with the
 * current supported version in the local store.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSource
import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor

internal class IsUpdateAvailableInteractorImpl(
    private val buildConfigLocalDataSource: BuildConfigLocalDataSource,
    private val applicationSupportedVersionLocalDataSource: ApplicationSupportedVersionLocalDataSource
) : IsUpdateAvailableInteractor {
    override fun execute(): Boolean {
        val appVersion = buildConfigLocalDataSource.getBuildConfig().applicationVersion
        // The comparison is strictly less, so running exactly the current supported version
        // reports no update available. This mirrors the minimum-version check but uses a different
        // stored bound.
        return appVersion.version < applicationSupportedVersionLocalDataSource.getCurrentSupportedVersion()
    }
}
