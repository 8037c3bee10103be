/*
 * Describes a serializable menu whose items are searched in order for a nested item or submenu by
 * id; layout flags hold if any item has them.
 */
package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
data class Menu(
    val key: MenuId = MenuId.UNKNOWN,
    val uuid: String = "",
    val title: String = "",
    var menuItems: List<MenuItem> = listOf(),
    val parentMenuItem: MenuItem? = null
) {
    val isTabBar: Boolean
        get() = menuItems.any { it.isTabBar }

    val isTile: Boolean
        get() = menuItems.any { it.isTile }

    /**
     * An empty menu yields a default item rather than null.
     */
    val firstDestination: MenuItem
        get() = menuItems.firstOrNull() ?: MenuItem()

    val isList: Boolean
        get() = menuItems.any { it.isList }

    fun getMenuItem(key: MenuId): MenuItem? {
        for (item in menuItems) {
            val menuItem = item.getMenuItem(key)
            if (menuItem != null) {
                return menuItem
            }
        }
        return null
    }

    fun getMenu(menuId: MenuId): Menu {
        for(item in menuItems) {
            val menu = item.getMenu(menuId)
            // A key of UNKNOWN counts as no match, so the search moves to the next item.
            if (menu.key != MenuId.UNKNOWN) {
                return menu
            }
        }
        return Menu()
    }
}
