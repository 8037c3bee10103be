/*
 * Stores the current and minimum supported versions through a single call to the local data
 * source. The update-available and update-required checks read these two values back, and no
 * ordering between them is enforced here.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.data.application.version.Version
import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSource
import com.quanelor.interactor.application.version.SetApplicationVersionBoundariesInteractor

internal class SetApplicationVersionBoundariesInteractorImpl(
    private val applicationSupportedVersionLocalDataSource: ApplicationSupportedVersionLocalDataSource
) : SetApplicationVersionBoundariesInteractor {
    override fun execute(currentSupportedVersion: Version, minSupportedVersion: Version) {
        applicationSupportedVersionLocalDataSource.update(currentSupportedVersion, minSupportedVersion)
    }
}
