/*
 * Loads menus from the remote source and keeps them in the local source, which serves every later
 * read, flow, overwrite and clear. Only initialize touches the remote side, and it adjusts the
 * fetched menus in place before caching them.
 */
package com.quanelor.repository.menus

import com.quanelor.data.common.Response
import com.quanelor.data.menu.Menu
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.Menus
import com.quanelor.datasource.local.menu.MenuLocalDataSource
import com.quanelor.datasource.remote.menu.MenuRemoteDataSource
import kotlinx.coroutines.flow.Flow

class MenusRepositoryImpl(
    private val menuRemoteDataSource: MenuRemoteDataSource,
    private val menuLocalDataSource: MenuLocalDataSource
) : MenusRepository {

    override suspend fun initialize(): Response<Menus> {
        val response = menuRemoteDataSource.getMenu()

        // A failed fetch is handed back unchanged and leaves the cache as it was.
        if (response is Response.Success) {
            val menus = addGeneralMenuItemHack(response.value)

            menuLocalDataSource.update(menus)
        }

        return response
    }

    override fun get(): Menus {
        return menuLocalDataSource.get()
    }

    override fun getAsFlow(): Flow<Menus> {
        return menuLocalDataSource.getAsFlow()
    }

    override fun set(menus: Menus) {
        menuLocalDataSource.update(menus)
    }

    override fun clearCache() {
        menuLocalDataSource.clear()
    }

    /*
     * Replaces the items of the "General" submenu under MORE with a mutable copy.
     */
    private fun addGeneralMenuItemHack(menus: Menus): Menus {
        // If no submenu under MORE has that title, the fresh Menu() is modified instead, so menus
        // come back unaltered.
        val generalMenu = menus.getMenuItem(MenuId.MORE)
            .subItems.find { menu -> menu.title == "General" }
            ?: Menu()

        generalMenu.menuItems = generalMenu.menuItems.toMutableList()

        return menus
    }
}
