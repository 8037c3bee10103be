/*
 * Builds the exception-handling interactor for Koin by resolving six collaborators from the
 * calling scope and passing them to the implementation's constructor. Koin calls invoke each time
 * the definition is resolved, so every dependency is looked up at that moment, not when the module
 * is declared.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.interactor.exception.ShowExceptionMessageInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.service.exception.impl.ApplicationExceptionHandlingInteractorImpl
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor
import com.quanelor.interactor.signin.DowngradeConsumerAuthenticationInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.version.DoVersionChangeInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationExceptionHandlingInteractorFactory : Function2<Scope, ParametersHolder, ApplicationExceptionHandlingInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationExceptionHandlingInteractor {
        // Arguments are positional, so their order must match the implementation's constructor. A
        // missing binding for any of the six makes Koin's get throw, and then no handler is built.
        return ApplicationExceptionHandlingInteractorImpl(
            scope.get<SetOverriddenHttpsUrlInteractor>(null, null),
            scope.get<LogOutInteractor>(null, null),
            scope.get<DowngradeConsumerAuthenticationInteractor>(null, null),
            scope.get<DoVersionChangeInteractor>(null, null),
            scope.get<RestartApplicationInteractor>(null, null),
            scope.get<ShowExceptionMessageInteractor>(null, null)
        )
    }
}
