/*
 * Builds GetCurrentHostTypeInteractorImpl, wrapping a current-host-type local data source taken
 * from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.service.hosttype.impl.GetCurrentHostTypeInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentHostTypeInteractorDefinition : (Scope, ParametersHolder) -> GetCurrentHostTypeInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCurrentHostTypeInteractor {
        // Parameters supplied at injection time are ignored, so every caller gets an interactor
        // wired the same way.
        return GetCurrentHostTypeInteractorImpl(
            currentHostTypeLocalDataSource = scope.get()
        )
    }
}
