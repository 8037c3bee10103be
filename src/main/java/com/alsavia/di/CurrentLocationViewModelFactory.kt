/*
 * Builds a CurrentLocationViewModel for Koin from two dependencies resolved out of the given
 * scope; the factory keeps no state and never reads the parameters holder.
 */
package com.alsavia.di

import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.searchresult.CurrentLocationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of the [CurrentLocationViewModel] with Koin.
 */
internal object CurrentLocationViewModelFactory : (Scope, ParametersHolder) -> CurrentLocationViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrentLocationViewModel {
        // Both arguments are mandatory, so a missing Koin definition for either type makes
        // resolution throw.
        return CurrentLocationViewModel(
            scope.get<ApplicationExceptionHandlingInteractor>(),
            scope.get<GetCurrentLocationInteractor>()
        )
    }
}
