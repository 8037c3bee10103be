/*
 * Builds the update version view model for Koin from three scope-resolved interactors.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.launcher.UpdateVersionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateVersionViewModelFactory : (Scope, ParametersHolder) -> UpdateVersionViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateVersionViewModel {
        // The version update check interactor has the same type that MainViewModelFactory
        // resolves, so both view models get it through the same binding.
        return UpdateVersionViewModel(
            applicationExceptionHandlingInteractor = scope.get(),
            doesVersionRequireUpdateInteractor = scope.get(),
            logScreenInteractor = scope.get()
        )
    }
}
