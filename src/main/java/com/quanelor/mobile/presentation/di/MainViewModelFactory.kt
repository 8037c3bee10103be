/*
 * Builds the main view model for Koin from two scope-resolved interactors: one for exception
 * handling and one that checks whether the version requires an update.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelFactory : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainViewModel {
        // No injection parameters are read.
        return MainViewModel(
            applicationExceptionHandlingInteractor = scope.get(),
            doesVersionRequireUpdateInteractor = scope.get()
        )
    }
}
