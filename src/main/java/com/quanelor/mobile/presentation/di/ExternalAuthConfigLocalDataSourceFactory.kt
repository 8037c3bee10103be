/*
 * Supplies Koin with the external auth config data source, built on a Settings.Factory taken from
 * the same scope, so its storage is whatever Settings.Factory the module binds.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSourceImpl
import com.russhwolf.settings.Settings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExternalAuthConfigLocalDataSourceFactory : Function2<Scope, ParametersHolder, ExternalAuthConfigLocalDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalAuthConfigLocalDataSource {
        return ExternalAuthConfigLocalDataSourceImpl(
            scope.get<Settings.Factory>(null, null)
        )
    }
}
