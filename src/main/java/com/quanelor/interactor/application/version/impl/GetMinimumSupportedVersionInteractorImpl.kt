/*
 * Returns the minimum supported version held in the local store. The update-required check
 * compares against this same value, and the version-boundaries setter writes it.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.data.application.version.Version
import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSource
import com.quanelor.interactor.application.version.GetMinimumSupportedVersionInteractor

internal class GetMinimumSupportedVersionInteractorImpl(
    private val applicationSupportedVersionLocalDataSource: ApplicationSupportedVersionLocalDataSource
) : GetMinimumSupportedVersionInteractor {
    override fun execute(): Version {
        return applicationSupportedVersionLocalDataSource.getMinSupportedVersion()
    }
}
