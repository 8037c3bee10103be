/*
 * Creates the application type picker view model for Koin. The board id comes from the caller's
 * injection parameters, and every other constructor argument comes from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.login.applicationtypepicker.ApplicationTypePickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Koin's definition function type directly, so this object can be passed wherever a
 * definition lambda is expected.
 */
internal object ApplicationTypePickerViewModelFactory : (Scope, ParametersHolder) -> ApplicationTypePickerViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ApplicationTypePickerViewModel {
        // First injection parameter passed by the caller
        val boardId: String = parametersHolder.elementAt(0, String::class)
        return ApplicationTypePickerViewModel(
            boardId = boardId,
            applicationExceptionHandlingInteractor = scope.get(),
            getBoardInteractor = scope.get(),
            getApplicationTypeInteractor = scope.get(),
            setCurrentApplicationConfigInteractor = scope.get(),
            consumerGuestSignInInteractor = scope.get(),
            stringResourceInteractor = scope.get(),
            logScreenInteractor = scope.get()
        )
    }
}
