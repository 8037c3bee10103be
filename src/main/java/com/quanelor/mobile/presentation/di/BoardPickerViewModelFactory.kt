/*
 * Creates the board picker view model for Koin. The province comes from the first injection
 * parameter, and the nine interactors it uses are resolved from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.login.boardpicker.BoardPickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BoardPickerViewModelFactory : (Scope, ParametersHolder) -> BoardPickerViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BoardPickerViewModel {
        // First injection parameter passed by the caller
        val province: String = parametersHolder.elementAt(0, String::class)
        // Arguments are passed by name, so their order here need not match the constructor's
        // declaration order.
        return BoardPickerViewModel(
            province = province,
            applicationExceptionHandlingInteractor = scope.get(),
            getBoardsForProvinceInteractor = scope.get(),
            getOtherBoardInfoInteractor = scope.get(),
            getApplicationTypeInteractor = scope.get(),
            consumerGuestSignInInteractor = scope.get(),
            brokerLinkActivationMessageInitializerInteractor = scope.get(),
            getStringResourceInteractor = scope.get(),
            getApplicationColorsInteractor = scope.get(),
            logScreenInteractor = scope.get()
        )
    }
}
