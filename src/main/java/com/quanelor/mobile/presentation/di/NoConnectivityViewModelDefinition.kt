/*
 * Constructs NoConnectivityViewModel directly from four scope-resolved dependencies: exception
 * handling, getting and setting the current host type, and string resources.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.launcher.NoConnectivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoConnectivityViewModelDefinition : (Scope, ParametersHolder) -> NoConnectivityViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoConnectivityViewModel {
        // The view model comes from a plain constructor call, so any lifecycle scoping depends on
        // how this definition is registered.
        return NoConnectivityViewModel(
            applicationExceptionHandlingInteractor = scope.get(),
            getCurrentHostTypeInteractor = scope.get(),
            setCurrentHostTypeInteractor = scope.get(),
            getStringResourceInteractor = scope.get()
        )
    }
}
