/*
 * Builds the external-auth-supported check directly on ExternalAuthConfigLocalDataSource, the same
 * type that the get and update factories use. Its product is the first dependency of the
 * interactor that IsExternalAuthenticationRequiredInteractorFactory builds.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor
import com.quanelor.interactor.application.config.impl.IsExternalAuthSupportedInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsExternalAuthSupportedInteractorFactory : Function2<Scope, ParametersHolder, IsExternalAuthSupportedInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsExternalAuthSupportedInteractor {
        return IsExternalAuthSupportedInteractorImpl(
            scope.get<ExternalAuthConfigLocalDataSource>(null, null)
        )
    }
}
