package com.alsavia.network.wrapper

import com.quanelor.utility.SettingsHelperWrapper
import com.alsavia.ui.common.SettingsHelper

/**
 * Adapts the static SettingsHelper to the SettingsHelperWrapper interface. Each method only
 * forwards its argument to the matching SettingsHelper call.
 */
class SettingsHelperWrapperImpl : SettingsHelperWrapper {
    override fun saveFacebookAppId(facebookAppId: String) {
        SettingsHelper.saveFacebookAppId(facebookAppId)
    }

    override fun saveIsPrivateNoteOnServer(isPrivateNotesOnServer: Boolean) {
        SettingsHelper.saveIsPrivateNoteOnServer(isPrivateNotesOnServer)

    }

    override fun saveLimitMaxSearchMunicipalities(maxSearchMucipalities: Int) {
        SettingsHelper.saveLimitMaxSearchMunicipalities(maxSearchMucipalities)

    }

    override fun saveLimitMaxSearchDistance(maxSearchDistance: Int) {
        SettingsHelper.saveLimitMaxSearchDistance(maxSearchDistance)
    }
}
