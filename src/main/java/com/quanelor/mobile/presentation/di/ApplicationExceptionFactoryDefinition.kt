/*
 * Supplies Koin with an ApplicationExceptionFactory backed by the Impl class, whose
 * string-resource and current-config interactors come from the same scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.service.exception.ApplicationExceptionFactory
import com.quanelor.interactor.service.exception.impl.ApplicationExceptionFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationExceptionFactoryDefinition : (Scope, ParametersHolder) -> ApplicationExceptionFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplicationExceptionFactory {
        // Both arguments are resolved by their parameter types, so each needs its own definition
        // in the graph, or Koin throws when this runs.
        return ApplicationExceptionFactoryImpl(
            getStringResourceInteractor = scope.get(),
            getCurrentApplicationConfigInteractor = scope.get()
        )
    }
}
