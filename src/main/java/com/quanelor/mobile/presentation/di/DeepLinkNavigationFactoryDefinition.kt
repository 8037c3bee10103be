/*
 * Builds the deep-link navigation factory from a menu stack interactor and a menu navigation
 * factory, both resolved by type from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.navigation.DeepLinkNavigationFactory
import com.quanelor.interactor.menus.navigation.impl.DeepLinkNavigationFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val deepLinkNavigationFactoryDefinition: Scope.(ParametersHolder) -> DeepLinkNavigationFactory = {
    DeepLinkNavigationFactoryImpl(
        getMenuStackInteractor = get(),
        menuNavigationFactory = get()
    )
}
