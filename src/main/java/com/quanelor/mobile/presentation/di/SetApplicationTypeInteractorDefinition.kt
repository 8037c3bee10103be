/*
 * Builds SetApplicationTypeInteractorImpl from three scope-resolved dependencies: the
 * application-type data source, the current application-config data source and the current-user
 * interactor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.type.SetApplicationTypeInteractor
import com.quanelor.interactor.application.type.impl.SetApplicationTypeInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetApplicationTypeInteractorDefinition : (Scope, ParametersHolder) -> SetApplicationTypeInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetApplicationTypeInteractor {
        // All three are resolved eagerly when this runs, so a missing definition for any of them
        // stops the whole interactor from being created.
        return SetApplicationTypeInteractorImpl(
            applicationTypeLocalDataSource = scope.get(),
            currentApplicationConfigLocalDataSource = scope.get(),
            getCurrentUserInteractor = scope.get()
        )
    }
}
