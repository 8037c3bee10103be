/*
 * Builds the menu stack interactor on a menus repository resolved from the Koin scope; the
 * deep-link navigation factory definition takes this type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.menus.GetMenuStackInteractor
import com.quanelor.interactor.menus.impl.GetMenuStackInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val getMenuStackInteractorDefinition: Scope.(ParametersHolder) -> GetMenuStackInteractor = {
    GetMenuStackInteractorImpl(
        menusRepository = get()
    )
}
