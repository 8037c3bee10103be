/*
 * Builds the menus interactor from a menus repository that get() resolves by its declared
 * parameter type in the calling Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.GetMenusInteractor
import com.quanelor.interactor.menus.impl.GetMenusInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val getMenusInteractorDefinition: Scope.(ParametersHolder) -> GetMenusInteractor = {
    GetMenusInteractorImpl(
        menusRepository = get()
    )
}
