/*
 * Declares two ways to get a list of menu items for a menu, from a notification or from a menu id.
 */
package com.quanelor.interactor.menus

import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.notification.NotificationMessage

interface GetMenuStackInteractor {

    fun getMenuStack(notification: NotificationMessage): List<MenuItem>

    fun getMenuStack(menuId: MenuId): List<MenuItem>
}
