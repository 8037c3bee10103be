/*
 * Builds the update deep-link navigation interactor over the scope's DeepLinkLocalDataSource; the
 * menu event interactor definition resolves this type among its eight dependencies.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.navigation.UpdateDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.impl.UpdateDeepLinkNavigationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val updateDeepLinkNavigationInteractorDefinition: Scope.(ParametersHolder) -> UpdateDeepLinkNavigationInteractor = {
    UpdateDeepLinkNavigationInteractorImpl(
        deepLinkLocalDataSource = get()
    )
}
