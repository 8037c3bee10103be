/*
 * Creates the splash screen view model for Koin. All seven constructor arguments, including a
 * login flow object and a delayed task interactor, are resolved from the scope, and no injection
 * parameters are read.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.launcher.SplashScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashScreenViewModelFactory : (Scope, ParametersHolder) -> SplashScreenViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SplashScreenViewModel {
        // Each argument's type is inferred from its parameter, so each one needs a binding
        // reachable from this scope.
        return SplashScreenViewModel(
            applicationExceptionHandlingInteractor = scope.get(),
            getSplashScreenImageInteractor = scope.get(),
            loginFlow = scope.get(),
            delayedTaskInteractor = scope.get(),
            getCurrentHostTypeInteractor = scope.get(),
            getStringResourceInteractor = scope.get(),
            logScreenInteractor = scope.get()
        )
    }
}
