/*
 * Builds GetApplicationConfigBaseHostUrlInteractorImpl from a host-type local data source and an
 * application-config interactor, both pulled from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.service.url.GetApplicationConfigBaseHostUrlInteractor
import com.quanelor.interactor.service.url.impl.GetApplicationConfigBaseHostUrlInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetApplicationConfigBaseHostUrlInteractorDefinition : (Scope, ParametersHolder) -> GetApplicationConfigBaseHostUrlInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetApplicationConfigBaseHostUrlInteractor {
        // Named arguments make their order irrelevant, and each is fetched by its constructor
        // parameter type at the moment this definition runs.
        return GetApplicationConfigBaseHostUrlInteractorImpl(
            hostTypeLocalDataSource = scope.get(),
            applicationConfigInteractor = scope.get()
        )
    }
}
