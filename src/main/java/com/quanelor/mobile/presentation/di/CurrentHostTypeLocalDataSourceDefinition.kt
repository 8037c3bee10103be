/*
 * Builds the current-host-type local data source around a settings factory taken from the Koin
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentHostTypeLocalDataSourceDefinition : (Scope, ParametersHolder) -> CurrentHostTypeLocalDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentHostTypeLocalDataSource {
        // Parameters passed to this definition have no effect; only the scope supplies the
        // settings factory, and resolution fails if none is registered.
        return CurrentHostTypeLocalDataSourceImpl(settingsFactory = scope.get())
    }
}
