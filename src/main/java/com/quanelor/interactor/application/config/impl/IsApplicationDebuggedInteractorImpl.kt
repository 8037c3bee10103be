/*
 * Reports whether the application is debugged by reading the isDebuggable flag of the build config
 * from its local data source on each call.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.interactor.application.config.IsApplicationDebuggedInteractor

class IsApplicationDebuggedInteractorImpl(
    private val buildConfigLocalDataSource: BuildConfigLocalDataSource
) : IsApplicationDebuggedInteractor {

    override fun execute() = buildConfigLocalDataSource.getBuildConfig().isDebuggable
}
