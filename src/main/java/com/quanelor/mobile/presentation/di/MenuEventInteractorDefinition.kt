/*
 * Builds the menu event interactor from eight interactors, each resolved by type from the Koin
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.MenuEventInteractor
import com.quanelor.interactor.menus.impl.MenuEventInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each named argument fixes the type that its get() infers; the update deep-link navigation
 * interactor here takes the same DeepLinkLocalDataSource type as the get and clear interactors.
 */
internal val menuEventInteractorDefinition: Scope.(ParametersHolder) -> MenuEventInteractor = {
    MenuEventInteractorImpl(
        getCurrentUserInteractor = get(),
        logOutInteractor = get(),
        restartApplicationInteractor = get(),
        getBrokerLinkDeactivationMessageInteractor = get(),
        getStringResourceInteractor = get(),
        getCentrisProfileUrlInteractor = get(),
        showPrivacySettingsInteractor = get(),
        updateDeepLinkNavigationInteractor = get()
    )
}
