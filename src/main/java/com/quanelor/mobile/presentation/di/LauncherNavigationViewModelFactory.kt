/*
 * Supplies Koin with the launcher navigation view model. Its only dependency, the exception
 * handling interactor, is resolved from the scope, and injection parameters are ignored.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.launcher.LauncherNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LauncherNavigationViewModelFactory : (Scope, ParametersHolder) -> LauncherNavigationViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = LauncherNavigationViewModel(
        applicationExceptionHandlingInteractor = scope.get()
    )
}
