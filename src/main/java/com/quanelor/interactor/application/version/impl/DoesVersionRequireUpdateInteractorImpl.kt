/*
 * Decides whether the installed build is below the minimum supported version. It reads the build's
 * version from build config and the floor from the supported-version store that the boundaries
 * setter fills.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSource
import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor

internal class DoesVersionRequireUpdateInteractorImpl(
    private val buildConfigLocalDataSource: BuildConfigLocalDataSource,
    private val applicationSupportedVersionLocalDataSource: ApplicationSupportedVersionLocalDataSource
) : DoesVersionRequireUpdateInteractor {
    override fun execute(): Boolean {
        val appVersion = buildConfigLocalDataSource.getBuildConfig().applicationVersion
        // The comparison is strictly less, so a build exactly at the minimum version does not
        // require an update.
        return appVersion.version < applicationSupportedVersionLocalDataSource.getMinSupportedVersion()
    }
}
