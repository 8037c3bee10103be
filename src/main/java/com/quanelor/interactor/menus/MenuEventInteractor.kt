/*
 * Declares a suspending call that maps a MenuItem to a MenuEvent.
 */
package com.quanelor.interactor.menus

import com.quanelor.data.menu.MenuEvent
import com.quanelor.data.menu.MenuItem

interface MenuEventInteractor {

    suspend fun execute(menuItem: MenuItem): MenuEvent
}
