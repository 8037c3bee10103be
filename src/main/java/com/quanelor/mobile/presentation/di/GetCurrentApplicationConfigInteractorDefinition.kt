/*
 * Creates the interactor that reads the current application config, backed by the data source that
 * CurrentApplicationConfigLocalDataSourceDefinition returns.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.config.impl.GetCurrentApplicationConfigInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentApplicationConfigInteractorDefinition {
    /**
     * The explicit type argument asks Koin for the interface, so the data source must be
     * registered under that interface type.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetCurrentApplicationConfigInteractor = GetCurrentApplicationConfigInteractorImpl(
        scope.get<CurrentApplicationConfigLocalDataSource>()
    )
}
