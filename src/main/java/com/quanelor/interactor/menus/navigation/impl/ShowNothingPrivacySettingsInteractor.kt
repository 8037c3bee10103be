/*
 * Implements the privacy-settings action as a no-op, so calling execute shows nothing.
 */
package com.quanelor.interactor.menus.navigation.impl

import com.quanelor.interactor.menus.navigation.ShowPrivacySettingsInteractor

class ShowNothingPrivacySettingsInteractor : ShowPrivacySettingsInteractor {
    override fun execute() {
        // Do nothing.
    }
}
