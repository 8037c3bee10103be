/*
 * Starts menu initialization by delegating to the repository's initialize call and returns its
 * Response of Menus unchanged.
 */
package com.quanelor.interactor.menus.impl

import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menus
import com.quanelor.interactor.menus.GetMenusInitializeInteractor
import com.quanelor.repository.menus.MenusRepository

internal class GetMenusInitializeInteractorImpl(
    private val menusRepository: MenusRepository
) : GetMenusInitializeInteractor {

    override suspend fun execute(): Response<Menus> =
        menusRepository.initialize()
}
