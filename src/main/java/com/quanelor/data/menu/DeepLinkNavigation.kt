/*
 * Wraps a serializable navigation stack and finds the entry for a menu id.
 */
package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
data class DeepLinkNavigation(
    val stack: List<MenuNavigation> = listOf()
) {
    fun getMenuNavigation(menuId: MenuId): MenuNavigation {
         // Only the first entry whose item key matches is returned.
         val navigation = stack.firstOrNull() { it.menuItem.key == menuId }
        return navigation ?: MenuNavigation.EmptyNavigation()
    }

    fun isValid(): Boolean {
        return stack.isNotEmpty()
    }
}
