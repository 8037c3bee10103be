/*
 * Supplies the local data source for supported application versions, built around one dependency
 * taken from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSource
import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationSupportedVersionLocalDataSourceProvider :
    Function2<Scope, ParametersHolder, ApplicationSupportedVersionLocalDataSource> {
    /**
     * The single argument is positional, so its type alone decides what scope.get() resolves; call
     * parameters are unused.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ApplicationSupportedVersionLocalDataSource =
        ApplicationSupportedVersionLocalDataSourceImpl(scope.get())
}
