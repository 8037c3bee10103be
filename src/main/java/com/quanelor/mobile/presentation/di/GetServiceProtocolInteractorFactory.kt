/*
 * Creates the service protocol interactor from the current host type and the current application
 * config, looked up without a qualifier in the scope on each invoke.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.service.url.GetServiceProtocolInteractor
import com.quanelor.interactor.service.url.impl.GetServiceProtocolInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetServiceProtocolInteractorFactory : Function2<Scope, ParametersHolder, GetServiceProtocolInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetServiceProtocolInteractor {
        // GetAppInfoInteractorFactory also resolves GetCurrentHostTypeInteractor, so both products
        // get whatever that binding yields.
        return GetServiceProtocolInteractorImpl(
            scope.get<GetCurrentHostTypeInteractor>(null, null),
            scope.get<GetCurrentApplicationConfigInteractor>(null, null)
        )
    }
}
