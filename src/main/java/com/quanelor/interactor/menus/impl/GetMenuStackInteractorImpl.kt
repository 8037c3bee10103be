/*
 * Builds the path of menu items from the root down to a target menu by climbing parent links in
 * the repository's current Menus. The notification overload reduces its argument to a menu id, so
 * both overloads share one walk.
 */
package com.quanelor.interactor.menus.impl

import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.notification.NotificationMessage
import com.quanelor.interactor.menus.GetMenuStackInteractor
import com.quanelor.repository.menus.MenusRepository

internal class GetMenuStackInteractorImpl(
    private val menusRepository: MenusRepository
) : GetMenuStackInteractor {

    override fun getMenuStack(notification: NotificationMessage): List<MenuItem> =
        getMenuStack(notification.menuId)

    override fun getMenuStack(menuId: MenuId): List<MenuItem> {
        if (menuId == MenuId.UNKNOWN)
            return emptyList()

        val menuStack = mutableListOf<MenuItem>()
        var currentMenu: MenuItem? = menusRepository.get().getMenuItem(menuId)

        // A missing or invalid starting item gives an empty list, never a partial stack.
        if (menuItemIsNotValid(currentMenu))
            return emptyList()

        // Walk up the parents; an empty MenuItem marks the root
        do {
            // The first pass is non-null because of the validity check above, and later passes are
            // non-null because of the loop condition.
            menuStack.add(currentMenu!!)
            currentMenu = currentMenu.parentMenuItem
        } while (currentMenu != null && currentMenu != MenuItem())

        // Items were collected leaf first, so a chain C→B→A is returned as A, B, C.
        return menuStack.reversed()
    }

    private fun menuItemIsNotValid(menuItem: MenuItem?): Boolean =
        menuItem == null || !menuItem.isValid
}
