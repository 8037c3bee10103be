/*
 * Creates the local data source for the forced view-tour flag, backed by the settings factory
 * taken from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.version.ForceShowViewTourLocalDataSource
import com.quanelor.datasource.local.application.version.ForceShowViewTourLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForceShowViewTourLocalDataSourceFactory : (Scope, ParametersHolder) -> ForceShowViewTourLocalDataSource {
    /**
     * The implementation receives the factory rather than a Settings instance, so which settings
     * store it opens is decided inside the implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForceShowViewTourLocalDataSource =
        ForceShowViewTourLocalDataSourceImpl(
            scope.get<Settings.Factory>()
        )
}
