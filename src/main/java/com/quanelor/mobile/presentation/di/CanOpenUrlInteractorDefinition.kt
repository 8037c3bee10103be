/*
 * Binds the CanOpenUrlInteractor interface to its Android implementation, which needs a Context
 * taken from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import android.content.Context
import com.quanelor.interactor.menus.navigation.CanOpenUrlInteractor
import com.quanelor.mobile.presentation.ui.exception.dialog.CanOpenUrlInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CanOpenUrlInteractorDefinition : (Scope, ParametersHolder) -> CanOpenUrlInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CanOpenUrlInteractor {
        // Callers see only the interface type, so the implementation can be swapped here alone.
        return CanOpenUrlInteractorImpl(scope.get<Context>())
    }
}
