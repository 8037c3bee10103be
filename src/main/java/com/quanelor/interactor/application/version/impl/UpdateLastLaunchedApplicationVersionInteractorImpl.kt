/*
 * Overwrites the stored last-launched version with the given one. The last-launched handling reads
 * this same store on launch, so storing the running version here stops that handling from acting.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.data.application.version.Version
import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSource
import com.quanelor.interactor.application.version.UpdateLastLaunchedApplicationVersionInteractor

internal class UpdateLastLaunchedApplicationVersionInteractorImpl(
    private val lastLaunchedApplicationVersionLocalDataSource: LastLaunchedApplicationVersionLocalDataSource
) : UpdateLastLaunchedApplicationVersionInteractor {
    override fun execute(version: Version) {
        lastLaunchedApplicationVersionLocalDataSource.update(version)
    }
}
