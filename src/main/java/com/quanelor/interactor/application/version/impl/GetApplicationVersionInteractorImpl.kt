/*
 * Reads the running application's version from the build-config data source and returns it whole.
 * The update checks and the last-launched handling compare its inner version field instead.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.data.application.version.ApplicationVersion
import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor

internal class GetApplicationVersionInteractorImpl(
    private val buildConfigLocalDataSource: BuildConfigLocalDataSource
) : GetApplicationVersionInteractor {
    override fun execute(): ApplicationVersion {
        return buildConfigLocalDataSource.getBuildConfig().applicationVersion
    }
}
