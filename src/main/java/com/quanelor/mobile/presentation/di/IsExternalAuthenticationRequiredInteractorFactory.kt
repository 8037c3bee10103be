/*
 * Builds the external-authentication-required check from the supported check and the current-user
 * interactor. Resolving it pulls in IsExternalAuthSupportedInteractor, which needs
 * ExternalAuthConfigLocalDataSource. When that data source comes from
 * ExternalAuthConfigLocalDataSourceFactory, it also needs a Settings.Factory, so each link of the
 * chain must be bound.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.application.config.impl.IsExternalAuthenticationRequiredInteractorImpl
import com.quanelor.interactor.user.GetCurrentUserInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsExternalAuthenticationRequiredInteractorFactory : Function2<Scope, ParametersHolder, IsExternalAuthenticationRequiredInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsExternalAuthenticationRequiredInteractor {
        return IsExternalAuthenticationRequiredInteractorImpl(
            scope.get<IsExternalAuthSupportedInteractor>(null, null),
            scope.get<GetCurrentUserInteractor>(null, null)
        )
    }
}
