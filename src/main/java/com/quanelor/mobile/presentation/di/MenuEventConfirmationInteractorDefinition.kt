/*
 * Builds the menu event confirmation interactor from log-out, menus-initialize and
 * restart-application interactors; each get() resolves by type, so a missing registration throws
 * when this lambda runs.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.MenuEventConfirmationInteractor
import com.quanelor.interactor.menus.impl.MenuEventConfirmationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val menuEventConfirmationInteractorDefinition: Scope.(ParametersHolder) -> MenuEventConfirmationInteractor = {
    MenuEventConfirmationInteractorImpl(
        logOutInteractor = get(),
        getMenusInitializeInteractor = get(),
        restartApplicationInteractor = get()
    )
}
