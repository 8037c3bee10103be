/*
 * Reacts to a MenuEvent by logging out and then either reinitializing the menus or restarting the
 * application. A social logout event refreshes the menus, the deactivate-broker-link and logout
 * events restart the application, and any other event does nothing.
 */
package com.quanelor.interactor.menus.impl

import com.quanelor.data.menu.MenuEvent
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.interactor.menus.GetMenusInitializeInteractor
import com.quanelor.interactor.menus.MenuEventConfirmationInteractor
import com.quanelor.interactor.signin.LogOutInteractor

internal class MenuEventConfirmationInteractorImpl(
    private val logOutInteractor: LogOutInteractor,
    private val getMenusInitializeInteractor: GetMenusInitializeInteractor,
    private val restartApplicationInteractor: RestartApplicationInteractor
) : MenuEventConfirmationInteractor {

    override suspend fun execute(menuEvent: MenuEvent) {
        when (menuEvent) {
            is MenuEvent.DisplaySocialLogoutConfirmation -> logoutAndRefreshMenu()
            is MenuEvent.DisplayDeactivateBrokerLinkConfirmation -> logoutAndRestartApplication()
            is MenuEvent.DisplayLogoutConfirmation -> logoutAndRestartApplication()
            else -> Unit
        }
    }

    private suspend fun logoutAndRefreshMenu() {
        logOutInteractor.execute()
        // This call runs only after logout has completed, because both suspending calls execute in
        // sequence.
        getMenusInitializeInteractor.execute()
    }

    private suspend fun logoutAndRestartApplication() {
        logOutInteractor.execute()
        // Restart is requested only after logout returns, so if logout throws, no restart happens.
        restartApplicationInteractor.execute()
    }
}
