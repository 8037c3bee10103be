/*
 * Declares a suspending action to take for a given MenuEvent.
 */
package com.quanelor.interactor.menus

import com.quanelor.data.menu.MenuEvent

interface MenuEventConfirmationInteractor {

    suspend fun execute(menuEvent: MenuEvent)
}
