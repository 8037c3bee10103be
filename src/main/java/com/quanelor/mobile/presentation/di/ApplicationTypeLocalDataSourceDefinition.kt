/*
 * Creates the application-type local data source, whose Impl takes no dependencies, so neither the
 * scope nor the parameters are read.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.type.ApplicationTypeLocalDataSource
import com.quanelor.datasource.local.application.type.ApplicationTypeLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationTypeLocalDataSourceDefinition : (Scope, ParametersHolder) -> ApplicationTypeLocalDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationTypeLocalDataSource {
        // Each call builds a fresh object; any sharing depends on how this definition is
        // registered.
        return ApplicationTypeLocalDataSourceImpl()
    }
}
