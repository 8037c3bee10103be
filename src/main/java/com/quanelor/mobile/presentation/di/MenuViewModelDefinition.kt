/*
 * Assembles MenuViewModel from eight collaborators resolved by Koin. They cover error handling,
 * the current application config, menu loading, menu events and their confirmations, navigation
 * building, and reading and updating deep-link navigation.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.menus.GetMenusInteractor
import com.quanelor.interactor.menus.MenuEventConfirmationInteractor
import com.quanelor.interactor.menus.MenuEventInteractor
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.MenuNavigationFactory
import com.quanelor.interactor.menus.navigation.UpdateDeepLinkNavigationInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.menu.MenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuViewModelDefinition : (Scope, ParametersHolder) -> MenuViewModel {
    /**
     * The eight get calls are matched to the constructor by position, so a new dependency must go
     * in at the same index here. Runtime parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MenuViewModel(
        scope.get<ApplicationExceptionHandlingInteractor>(),
        scope.get<GetCurrentApplicationConfigInteractor>(),
        scope.get<GetMenusInteractor>(),
        scope.get<MenuEventInteractor>(),
        scope.get<MenuEventConfirmationInteractor>(),
        scope.get<MenuNavigationFactory>(),
        scope.get<GetDeepLinkNavigationInteractor>(),
        scope.get<UpdateDeepLinkNavigationInteractor>(),
    )
}
