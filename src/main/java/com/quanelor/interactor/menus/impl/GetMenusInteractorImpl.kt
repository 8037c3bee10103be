/*
 * Exposes the repository's Menus directly: execute returns the current value from get, and
 * executeAsFlow hands back the repository's Flow without transforming it.
 */
package com.quanelor.interactor.menus.impl

import com.quanelor.data.menu.Menus
import com.quanelor.interactor.menus.GetMenusInteractor
import com.quanelor.repository.menus.MenusRepository
import kotlinx.coroutines.flow.Flow

internal class GetMenusInteractorImpl(
    private val menusRepository: MenusRepository
) : GetMenusInteractor {

    override fun execute(): Menus =
        menusRepository.get()

    override fun executeAsFlow(): Flow<Menus> =
        menusRepository.getAsFlow()
}
