/*
 * Converts between menu-type strings and MenuType values in both directions, falling back to the
 * tile type instead of failing. TILE is both a listed case and the default, so unknown input and
 * "tile" decode alike.
 */
package com.quanelor.datasource.remote.menu.mapper

import com.quanelor.data.menu.MenuType

class MenuTypeMapper {
    fun toMenuType(menuType: String): MenuType {
        // Exact, case-sensitive match: "tabBar" gives TAB_BAR, but "TabBar" or "" gives TILE.
        return when (menuType) {
            IOS_TAB_BAR_MENU_TYPE -> MenuType.TAB_BAR
            IOS_TALL_TILE_MENU_TYPE -> MenuType.TALL_TILE
            IOS_FEATURE_TILE_MENU_TYPE -> MenuType.FEATURE_TILE
            IOS_LIST_MENU_TYPE -> MenuType.LIST
            IOS_TILE_MENU_TYPE -> MenuType.TILE
            IOS_SEGMENT_MENU_TYPE -> MenuType.SEGMENT
            else -> MenuType.TILE
        }
    }

    fun toString(menuType: MenuType): String {
        // Any MenuType outside the five listed branches, TILE included, is written as "tile", so
        // "foo" decodes to TILE and encodes back as "tile".
        return when (menuType) {
            MenuType.TAB_BAR -> IOS_TAB_BAR_MENU_TYPE
            MenuType.SEGMENT -> IOS_SEGMENT_MENU_TYPE
            MenuType.LIST -> IOS_LIST_MENU_TYPE
            MenuType.TALL_TILE -> IOS_TALL_TILE_MENU_TYPE
            MenuType.FEATURE_TILE -> IOS_FEATURE_TILE_MENU_TYPE
            else -> IOS_TILE_MENU_TYPE
        }
    }

    companion object {
        private const val IOS_TAB_BAR_MENU_TYPE = "tabBar"
        private const val IOS_TALL_TILE_MENU_TYPE = "tallTile"
        private const val IOS_FEATURE_TILE_MENU_TYPE = "featureTile"
        private const val IOS_LIST_MENU_TYPE = "list"
        private const val IOS_TILE_MENU_TYPE = "tile"
        private const val IOS_SEGMENT_MENU_TYPE = "segment"
    }

}
