package com.quanelor.data.menu

import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Color
import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

/**
 * Defaults let payloads with missing fields still deserialize.
 */
@Serializable
data class MenuItem(
    val key: MenuId = MenuId.UNKNOWN,
    val uuid: String = "",
    val icon: String = "",
    val iconUrl: Url = Url(),
    val title: String = "",
    val subTitle: String = "",
    val type: MenuType = MenuType.TAB_BAR,
    val badges: List<BadgeType> = listOf(),
    val backgroundColor: List<Color> = listOf(),
    val foregroundColor: Color = Color(),
    val backgroundImageUrl: Url = Url(),
    val isModal: Boolean = false,
    val isFake: Boolean = false,
    var subItems: List<Menu> = listOf(),
    val parentMenu: Menu? = null
) {
    companion object {}


    /**
     * Null when this item has no parentMenu.
     */
    val parentMenuItem: MenuItem? get() = parentMenu?.parentMenuItem

    val isTabBar: Boolean
        get() = type == MenuType.TAB_BAR

    val isTile: Boolean
        get() = type == MenuType.TILE || type == MenuType.FEATURE_TILE || type == MenuType.TALL_TILE

    val isList: Boolean
        get() = type == MenuType.LIST

    /**
     * This goes through the custom equals, so an item is invalid when its key is UNKNOWN and
     * either its uuid or its parentMenu matches the default instance's.
     */
    val isValid: Boolean
        get() = this != MenuItem()


    /**
     * Depth-first search: this item is checked before its subItems, the first match in subItems
     * order wins, and null means no match anywhere.
     */
    fun getMenuItem(key: MenuId): MenuItem? {
        if (this.key == key) {
            return this
        } else {
            subItems.forEach {
                it.getMenuItem(key)?.let { menuItem ->
                    return menuItem
                }
            }
        }
        return null
    }

    fun getMenu(menuId: MenuId): Menu {
        for (menu in subItems) {
            if (menu.key != menuId) {
                val subMenu = menu.getMenu(menuId)
                // An UNKNOWN key means this sub-menu gave no match, so the search moves on.
                if (subMenu.key != MenuId.UNKNOWN) return subMenu
            } else
                return menu
        }
        // When no sub-menu matches, a new default Menu is returned instead of null.
        return Menu()
    }

    // Items match on key plus either the same uuid or the same parent menu.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItem) return false

        if (key != other.key) return false
        if (uuid != other.uuid && parentMenu != other.parentMenu) return false

        return true
    }

    // Equal items may differ in uuid or parent menu, so only the key is hashed.
    override fun hashCode(): Int {
        return key.hashCode()
    }

}
