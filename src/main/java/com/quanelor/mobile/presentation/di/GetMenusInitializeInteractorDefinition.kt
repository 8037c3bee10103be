/*
 * Builds the menus-initialize interactor over the scope's menus repository; the menu event
 * confirmation definition resolves this type as one of its three dependencies.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.GetMenusInitializeInteractor
import com.quanelor.interactor.menus.impl.GetMenusInitializeInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val getMenusInitializeInteractorDefinition: Scope.(ParametersHolder) -> GetMenusInitializeInteractor = {
    GetMenusInitializeInteractorImpl(
        menusRepository = get()
    )
}
