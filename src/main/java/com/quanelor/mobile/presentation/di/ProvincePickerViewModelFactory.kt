/*
 * Builds the province picker view model for Koin entirely from scope-resolved interactors. No
 * injection parameters are read.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.login.provincepicker.ProvincePickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvincePickerViewModelFactory : (Scope, ParametersHolder) -> ProvincePickerViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProvincePickerViewModel {
        // Reads the current application config through a getter, while
        // ApplicationTypePickerViewModel is given the interactor that sets it.
        return ProvincePickerViewModel(
            applicationExceptionHandlingInteractor = scope.get(),
            getBoardProvincesInteractor = scope.get(),
            getOtherBoardInfoInteractor = scope.get(),
            getStringResourceInteractor = scope.get(),
            getApplicationColorsInteractor = scope.get(),
            logScreenInteractor = scope.get(),
            getCurrentApplicationConfigInteractor = scope.get()
        )
    }
}
