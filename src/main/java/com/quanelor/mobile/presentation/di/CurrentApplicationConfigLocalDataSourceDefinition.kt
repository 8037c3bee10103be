/*
 * Builds the local data source for the current application config and returns it under its
 * interface type, CurrentApplicationConfigLocalDataSource.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CurrentApplicationConfigLocalDataSourceDefinition {
    /**
     * Each scope.get() takes its type from the matching constructor parameter, and Koin throws at
     * resolution if the scope has no definition for it.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrentApplicationConfigLocalDataSource =
        CurrentApplicationConfigLocalDataSourceImpl(
            scope.get(),
            scope.get()
        )
}
