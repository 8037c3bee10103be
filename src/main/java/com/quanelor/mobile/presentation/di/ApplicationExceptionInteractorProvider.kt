/*
 * Creates the application exception interactor from three collaborators resolved out of the Koin
 * scope; nothing is kept between calls.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor
import com.quanelor.interactor.service.exception.impl.ApplicationExceptionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationExceptionInteractorProvider :
    Function2<Scope, ParametersHolder, ApplicationExceptionInteractor> {
    /**
     * Each scope.get() infers its requested type from the constructor parameter and throws if Koin
     * has no matching definition.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ApplicationExceptionInteractor = ApplicationExceptionInteractorImpl(
        applicationExceptionFactory = scope.get(),
        getCurrentRefValuesVersionInteractor = scope.get(),
        setOverriddenHttpsUrlInteractor = scope.get()
    )
}
