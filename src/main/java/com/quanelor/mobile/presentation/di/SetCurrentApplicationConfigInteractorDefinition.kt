/*
 * Builds SetCurrentApplicationConfigInteractorImpl, giving it a data source and a boards
 * initializer interactor from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.SetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.config.impl.SetCurrentApplicationConfigInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetCurrentApplicationConfigInteractorDefinition : (Scope, ParametersHolder) -> SetCurrentApplicationConfigInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetCurrentApplicationConfigInteractor {
        // Both dependencies are looked up by type when this definition is invoked, not lazily when
        // the interactor later uses them.
        return SetCurrentApplicationConfigInteractorImpl(
            dataSource = scope.get(),
            boardsInitializerInteractor = scope.get()
        )
    }
}
