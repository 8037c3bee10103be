/*
 * Creates a DeepLinkViewModel for Koin from the interactors that read and clear deep-link
 * navigation, plus the shared exception handler.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.navigation.ClearDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkViewModelDefinition : (Scope, ParametersHolder) -> DeepLinkViewModel {
    /**
     * Arguments are passed by position, so this order must match the DeepLinkViewModel
     * constructor. Any runtime parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeepLinkViewModel(
        scope.get<GetDeepLinkNavigationInteractor>(),
        scope.get<ClearDeepLinkNavigationInteractor>(),
        scope.get<ApplicationExceptionHandlingInteractor>(),
    )
}
