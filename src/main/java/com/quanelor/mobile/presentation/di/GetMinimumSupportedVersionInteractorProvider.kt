/*
 * Creates the minimum supported version interactor around one collaborator fetched from the Koin
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.version.GetMinimumSupportedVersionInteractor
import com.quanelor.interactor.application.version.impl.GetMinimumSupportedVersionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMinimumSupportedVersionInteractorProvider :
    Function2<Scope, ParametersHolder, GetMinimumSupportedVersionInteractor> {
    /**
     * The lone argument is positional; scope.get() picks its type from the constructor's first
     * parameter and fails at resolution if none is registered.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetMinimumSupportedVersionInteractor =
        GetMinimumSupportedVersionInteractorImpl(scope.get())
}
