/*
 * Builds the menu navigation factory from five scope-resolved dependencies covering application
 * config, help center, privacy policy, URL opening checks and string resources; the deep-link
 * navigation factory definition takes this type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.navigation.MenuNavigationFactory
import com.quanelor.interactor.menus.navigation.impl.MenuNavigationFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val menuNavigationFactoryDefinition: Scope.(ParametersHolder) -> MenuNavigationFactory = {
    MenuNavigationFactoryImpl(
        getCurrentApplicationConfigInteractor = get(),
        getHelpCenterInteractor = get(),
        getPrivacyPolicyInteractor = get(),
        canOpenUrlInteractor = get(),
        getStringResourceInteractor = get()
    )
}
