/*
 * Declares a no-argument, no-result action for showing privacy settings.
 */
package com.quanelor.interactor.menus.navigation

interface ShowPrivacySettingsInteractor {

    fun execute()

}
