/*
 * Builds the clear deep-link navigation interactor for Koin, resolving its deep-link local data
 * source by type from the calling scope with get().
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.navigation.ClearDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.impl.ClearDeepLinkNavigationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val clearDeepLinkNavigationInteractorDefinition: Scope.(ParametersHolder) -> ClearDeepLinkNavigationInteractor = {
    ClearDeepLinkNavigationInteractorImpl(
        deepLinkLocalDataSource = get()
    )
}
