/*
 * Adapts the SettingsHelper object to the SettingsHelperWrapper interface, so code that depends on
 * that interface can read and write stored settings without referring to SettingsHelper. Every
 * property getter and every method passes its arguments unchanged to the SettingsHelper member of
 * the same name and returns that result as is. The class keeps no state of its own, so all
 * instances behave alike and share SettingsHelper's storage.
 */
package com.alsavia.network.wrapper

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.data.sociallogin.SocialLoginInfo
import com.quanelor.utility.SettingsHelperWrapper
import com.alsavia.ui.common.SettingsHelper

class SettingsHelperWrapperImpl : SettingsHelperWrapper {
    /**
     * No property here has a backing field. Each read calls SettingsHelper again, so values
     * written through the save and clear methods below appear on the next read, with nothing
     * cached in between.
     */
    override val login: String?
        get() = SettingsHelper.getLogin()

    override val password: String?
        get() = SettingsHelper.getPassword()

    override val language: String?
        get() = SettingsHelper.getLanguage()

    override val publicClientAgentId: String?
        get() = SettingsHelper.getPublicClientAgentId()

    override val publicClientContactId: String?
        get() = SettingsHelper.getPublicClientContactId()

    override val publicClientLeadId: String?
        get() = SettingsHelper.getPublicClientLeadId()

    override val refValuesVersion: String?
        get() = SettingsHelper.getRefValuesVersion()

    /**
     * This is declared non-null, unlike the string properties above, so callers use it without a
     * null check.
     */
    override val socialLoginInfo: SocialLoginInfo
        get() = SettingsHelper.getSocialLoginInfo()

    override fun hasCompletePublicLoginInfos(): Boolean = SettingsHelper.hasCompletePublicLoginInfos()

    override fun hasCompleteDemiBrandingLoginInfos(): Boolean = SettingsHelper.hasCompleteDemiBrandingLoginInfos()

    override fun hasRefValuesVersion(): Boolean = SettingsHelper.hasRefValuesVersion()

    override fun isSocialLoginAvailable(): Boolean = SettingsHelper.isSocialLoginAvailable()

    override fun isSocialLoginForMethodAvailable(method: String): Boolean =
        SettingsHelper.isSocialLoginForMethodAvailable(method)

    /**
     * Arguments pass through unchanged, nulls included. SettingsHelper decides how boardId and
     * isNewLogin are treated.
     */
    override fun saveLoginInfos(boardId: String?, login: String?, password: String?, isNewLogin: Boolean) {
        SettingsHelper.saveLoginInfos(boardId, login, password, isNewLogin)
    }

    override fun clearLoginInfos(clearBoard: Boolean) {
        SettingsHelper.clearLoginInfos(clearBoard)
    }

    /**
     * Both flags are passed on as given; this class makes no choice about which parts are cleared.
     */
    override fun clearPublicClientInfos(clearAgent: Boolean, clearContact: Boolean) {
        SettingsHelper.clearPublicClientInfos(clearAgent, clearContact)
    }

    override fun saveRefValuesVersion(refValuesVersion: String?, serviceProtocol: String?, forceUpdate: Boolean) {
        SettingsHelper.saveRefValuesVersion(refValuesVersion, serviceProtocol, forceUpdate)
    }

    override fun setDemiBrandingCreateLeadFormDisabled(isDisabled: Boolean) {
        SettingsHelper.setDemiBrandingCreateLeadFormDisabled(isDisabled)
    }

    override fun saveRealistUrl(realistUrl: String) {
        SettingsHelper.saveRealistUrl(realistUrl)
    }

    override fun updateSocialLoginConfig(socialLoginConfig: SocialLoginConfig) {
        SettingsHelper.updateSocialLoginConfig(socialLoginConfig)
    }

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
