/*
 * Builds the overridden HTTPS URL writer on OverriddenUrlLocalDataSource from the scope, the same
 * type GetBaseHostUrlInteractorFactory reads from. Its product is the first constructor argument
 * of the exception-handling interactor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor
import com.quanelor.interactor.service.url.impl.SetOverriddenHttpsUrlInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetOverriddenHttpsUrlInteractorFactory : Function2<Scope, ParametersHolder, SetOverriddenHttpsUrlInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetOverriddenHttpsUrlInteractor {
        return SetOverriddenHttpsUrlInteractorImpl(
            scope.get<OverriddenUrlLocalDataSource>(null, null)
        )
    }
}
