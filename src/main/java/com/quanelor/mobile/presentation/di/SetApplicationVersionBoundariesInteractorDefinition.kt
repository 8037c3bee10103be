/*
 * Creates the interactor that sets application version boundaries, as
 * SetApplicationVersionBoundariesInteractorImpl with one dependency resolved from the Koin scope
 * by its inferred type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.version.SetApplicationVersionBoundariesInteractor
import com.quanelor.interactor.application.version.impl.SetApplicationVersionBoundariesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetApplicationVersionBoundariesInteractorDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetApplicationVersionBoundariesInteractor =
        SetApplicationVersionBoundariesInteractorImpl(
            scope.get()
        )
}
