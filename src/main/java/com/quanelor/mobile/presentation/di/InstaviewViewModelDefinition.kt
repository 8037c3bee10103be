/*
 * Constructs the InstaviewViewModel from three interactors resolved by Koin: exception handling,
 * Instaview listings and string resource lookup.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.listing.GetInstaviewListingsInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.menu.InstaviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstaviewViewModelDefinition : (Scope, ParametersHolder) -> InstaviewViewModel {
    /**
     * If any of the three types lacks a definition in the scope, scope.get throws and no view
     * model is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstaviewViewModel {
        return InstaviewViewModel(
            scope.get<ApplicationExceptionHandlingInteractor>(),
            scope.get<GetInstaviewListingsInteractor>(),
            scope.get<GetStringResourceInteractor>(),
        )
    }
}
