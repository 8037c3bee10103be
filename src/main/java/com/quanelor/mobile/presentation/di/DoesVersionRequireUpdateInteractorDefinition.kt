/*
 * Supplies the interactor that decides whether a version requires an update, built as
 * DoesVersionRequireUpdateInteractorImpl from two dependencies resolved by type from the Koin
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor
import com.quanelor.interactor.application.version.impl.DoesVersionRequireUpdateInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DoesVersionRequireUpdateInteractorDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): DoesVersionRequireUpdateInteractor =
        DoesVersionRequireUpdateInteractorImpl(
            scope.get(),
            scope.get()
        )
}
