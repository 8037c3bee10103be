/*
 * Creates the local data source that stores the last launched application version, backed by the
 * settings factory resolved from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSource
import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LastLaunchedApplicationVersionLocalDataSourceFactory :
    (Scope, ParametersHolder) -> LastLaunchedApplicationVersionLocalDataSource {
    /**
     * The factory itself, not a Settings object, is passed in, so opening the settings store is
     * left to the implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LastLaunchedApplicationVersionLocalDataSource =
        LastLaunchedApplicationVersionLocalDataSourceImpl(
            scope.get<Settings.Factory>()
        )
}
