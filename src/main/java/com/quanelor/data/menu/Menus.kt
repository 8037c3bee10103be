/*
 * Groups one keyed, titled set of top-level menus and looks up a menu item by id across them.
 */
package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
data class Menus(
    val key: MenuId = MenuId.UNKNOWN,
    val title: String = "",
    var mainMenu: List<Menu> = listOf(),
) {

    val firstMainMenu
        get() = mainMenu.firstOrNull()

    fun getMenuItem(menuId: MenuId): MenuItem {
        mainMenu.forEach { menu ->
            menu.getMenuItem(menuId)?.let {
                return it
            }
        }

        // When no menu holds the id, callers get an empty default MenuItem, never null.
        return MenuItem()
    }
}
