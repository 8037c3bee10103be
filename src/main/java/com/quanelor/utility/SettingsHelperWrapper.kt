/*
 * Interface over stored settings. It exposes read-only values for login, language, public client
 * ids and the ref values version, plus boolean checks, and save and clear operations that
 * implementations carry out.
 */
package com.quanelor.utility

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.data.sociallogin.SocialLoginInfo

/**
 * Access to the stored settings for the code that cannot reach the settings helper itself.
 */
interface SettingsHelperWrapper {
    /**
     * These values are nullable, so callers must handle settings that were never saved.
     */
    val login: String?
    val password: String?
    val language: String?
    val publicClientAgentId: String?
    val publicClientContactId: String?
    val publicClientLeadId: String?
    val refValuesVersion: String?
    val socialLoginInfo: SocialLoginInfo

    fun hasCompletePublicLoginInfos(): Boolean
    fun hasCompleteDemiBrandingLoginInfos(): Boolean
    fun hasRefValuesVersion(): Boolean
    fun isSocialLoginAvailable(): Boolean
    fun isSocialLoginForMethodAvailable(method: String): Boolean

    /**
     * boardId, login and password may all be null.
     */
    fun saveLoginInfos(boardId: String?, login: String?, password: String?, isNewLogin: Boolean)
    fun clearLoginInfos(clearBoard: Boolean)
    /**
     * Each flag picks whether the agent id or the contact id is cleared.
     */
    fun clearPublicClientInfos(clearAgent: Boolean, clearContact: Boolean)
    fun saveRefValuesVersion(refValuesVersion: String?, serviceProtocol: String?, forceUpdate: Boolean)
    fun setDemiBrandingCreateLeadFormDisabled(isDisabled: Boolean)
    fun saveRealistUrl(realistUrl: String)
    fun updateSocialLoginConfig(socialLoginConfig: SocialLoginConfig)

    fun saveFacebookAppId(facebookAppId: String)
    fun saveIsPrivateNoteOnServer(isPrivateNotesOnServer: Boolean)
    fun saveLimitMaxSearchDistance(maxSearchDistance: Int)
    fun saveLimitMaxSearchMunicipalities(maxSearchMucipalities: Int)
}
