/*
 * Turns the remote menus response into a tree of domain menus, where toMenu and toMenuItem call
 * each other so the tree is as deep as the entity nesting. Each menu and item gets a fresh uuid
 * from uniqueIdProvider. Each parent reference is a copy taken before its children are attached,
 * so that copy holds an empty child list. Items whose key maps to MenuId.UNKNOWN are dropped, and
 * so are menus left with no items, at the top level and at every sub-menu level.
 */
package com.quanelor.datasource.remote.menu.mapper

import com.quanelor.core.util.UniqueIdProvider
import com.quanelor.data.common.Color
import com.quanelor.data.common.Url
import com.quanelor.data.menu.Menu
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.Menus
import com.quanelor.datasource.remote.badges.request.BadgeTypeMapper
import com.quanelor.datasource.remote.menu.entities.MenuEntity
import com.quanelor.datasource.remote.menu.entities.MenuItemEntity
import com.quanelor.datasource.remote.menu.response.MenusEntity

class MenusEntityMapper(
    private val badgesMapper: BadgeTypeMapper,
    private val menuTypeMapper: MenuTypeMapper,
    private val menuIdMapper: MenuIdMapper,
    private val uniqueIdProvider: UniqueIdProvider,
) {
    fun toMenus(menusEntity: MenusEntity) = Menus(
        mainMenu = menusEntity.mainMenu.map { menuEntity ->
            toMenu(
                menuEntity = menuEntity,
            )
        },
    ).apply {
        // Runs after every menu is built, so a top-level menu whose items were all removed for
        // having an UNKNOWN key is removed here too.
        mainMenu = mainMenu.filter { it.menuItems.isNotEmpty() }
    }

    private fun toMenu(menuEntity: MenuEntity, parentMenuItem: MenuItem? = null) =
        Menu(
            uuid = uniqueIdProvider.execute(),
            key = menuIdMapper.toMenuId(menuEntity.key),
            title = menuEntity.title,
            menuItems = emptyList(),
            parentMenuItem = parentMenuItem,
        ).apply {
            // One copy of the menu, taken before its items are set, is shared as parent by all items
            val parentMenu = this.copy()
            menuItems = menuEntity.items.map { menuItemEntity ->
                toMenuItem(
                    menuEntity = menuItemEntity,
                    parentMenu = parentMenu,
                )
            }
            // Filtering comes after mapping, so an UNKNOWN item still uses a uuid and builds its
            // whole sub-tree before it is discarded. For example, items keyed [A, UNKNOWN] leave
            // only [A].
            menuItems = menuItems.filter { it.key != MenuId.UNKNOWN }
        }

    private fun toMenuItem(menuEntity: MenuItemEntity, parentMenu: Menu? = null): MenuItem =
        MenuItem(
            uuid = uniqueIdProvider.execute(),
            icon = menuEntity.icon,
            iconUrl = Url(menuEntity.iconUrl),
            title = menuEntity.title,
            subTitle = menuEntity.subTitle,
            type = menuTypeMapper.toMenuType(menuEntity.type),
            badges = menuEntity.badge.map { badgeEntity ->
                badgesMapper.toModel(
                    badgeEntity,
                )
            },
            backgroundColor = menuEntity.bgColors.map { Color(it) },
            foregroundColor = Color(menuEntity.fgColor),
            backgroundImageUrl = Url(menuEntity.bgImageUrl),
            isModal = menuEntity.isModal,
            key = menuIdMapper.toMenuId(menuEntity.key),
            subItems = emptyList(),
            parentMenu = parentMenu,
        ).let { item ->
            // One copy of the item, taken before its sub menus are set, is shared as parent by all sub menus
            val parentMenuItem = item.copy()
            // Each sub menu passes through toMenu, which may drop its UNKNOWN items. A sub menu
            // left with no items is then removed by the filter below.
            item.subItems = menuEntity.subItems.map { subMenu ->
                toMenu(
                    menuEntity = subMenu,
                    parentMenuItem = parentMenuItem,
                )
            }.filter {
                it.menuItems.isNotEmpty()
            }
            // Returns the same instance that was mutated above, not the copy used as parent.
            item
        }
}
