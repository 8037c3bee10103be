/*
 * Gives the external auth config reader the ExternalAuthConfigLocalDataSource from the scope. The
 * supported-check and update factories resolve the same type, so whether all three work on one
 * instance depends on how that type is bound.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.interactor.application.config.GetExternalAuthConfigInteractor
import com.quanelor.interactor.application.config.impl.GetExternalAuthConfigInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetExternalAuthConfigInteractorFactory : Function2<Scope, ParametersHolder, GetExternalAuthConfigInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetExternalAuthConfigInteractor {
        return GetExternalAuthConfigInteractorImpl(
            scope.get<ExternalAuthConfigLocalDataSource>(null, null)
        )
    }
}
