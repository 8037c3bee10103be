/*
 * Supplies a factory lambda that Koin calls to build the downgrade-authentication interactor from
 * six other interactors, all taken from the scope that resolves it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.signin.DowngradeConsumerAuthenticationInteractor
import com.quanelor.interactor.signin.impl.DowngradeConsumerAuthenticationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the object-based definitions, each call returns a new lambda; the underscore drops the
 * parameters holder.
 */
@Suppress("FunctionName")
internal fun DowngradeConsumerAuthenticationInteractorDefinition()
    : (Scope, ParametersHolder) -> DowngradeConsumerAuthenticationInteractor = { scope, _ ->
    DowngradeConsumerAuthenticationInteractorImpl(
        getCurrentApplicationConfigInteractor = scope.get(),
        getCurrentUserInteractor = scope.get(),
        updateCurrentUserInteractor = scope.get(),
        refreshNotificationTokenRegistrationInteractor = scope.get(),
        deactivateBrokerLinkInteractor = scope.get(),
        logOutInteractor = scope.get()
    )
}
