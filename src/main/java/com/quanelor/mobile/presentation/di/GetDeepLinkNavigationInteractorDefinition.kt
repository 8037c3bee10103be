/*
 * Builds the get deep-link navigation interactor over the scope's DeepLinkLocalDataSource, the
 * same type that the update and clear interactor definitions also resolve.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.impl.GetDeepLinkNavigationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val getDeepLinkNavigationInteractorDefinition: Scope.(ParametersHolder) -> GetDeepLinkNavigationInteractor = {
    GetDeepLinkNavigationInteractorImpl(
        deepLinkLocalDataSource = get()
    )
}
