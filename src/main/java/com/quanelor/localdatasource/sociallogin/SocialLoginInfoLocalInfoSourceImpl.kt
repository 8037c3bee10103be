/*
 * Stores SocialLoginInfo as JSON in "appStateZ" and migrates two older token strings from the
 * "appState" preferences. get returns the stored value when it is non-empty. Otherwise it reads
 * both legacy tokens. If either is non-blank, it builds a SocialLoginInfo from them, saves it and
 * removes the legacy keys, so the migration is done once.
 */
package com.quanelor.localdatasource.sociallogin

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.sociallogin.SocialLoginInfo
import com.quanelor.datasource.local.sociallogin.SocialLoginInfoLocalDataSource

internal class SocialLoginInfoLocalInfoSourceImpl(
    private val context: Context,
): SocialLoginInfoLocalDataSource {

    override fun get(): SocialLoginInfo {
        val socialLoginInfo = getSocialLoginInfoFromLocalDataSource()
        if (!socialLoginInfo.isEmpty()) return socialLoginInfo
        val cosyAuthToken = getAuthTokenFromSettingsHelper()
        val prospectsAuthToken = getProspectsAuthTokenFromSettingsHelper()
        // Whitespace-only tokens count as absent. With cosyAuthToken "abc" and prospectsAuthToken
        // "", the migration still runs and stores the empty prospects token.
        if (cosyAuthToken.isBlank() && prospectsAuthToken.isBlank()) return SocialLoginInfo()
        return migrateAuthTokenToLocalDataSource(cosyAuthToken, prospectsAuthToken)
    }

    /**
     * A missing key gives a default SocialLoginInfo() rather than null.
     */
    private fun getSocialLoginInfoFromLocalDataSource(): SocialLoginInfo {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val socialLoginInfo = sharedPreferences.getString(SOCIAL_LOGIN_INFO_KEY, null)
        socialLoginInfo?.let {
            return Gson().fromJson(socialLoginInfo, SocialLoginInfo::class.java)
        }
        return SocialLoginInfo()
    }

    /**
     * Returns an empty string when the legacy key is absent.
     */
    private fun getAuthTokenFromSettingsHelper(): String {
        val sharedPreferences = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        return sharedPreferences.getString(SETTINGS_HELPER_SSO_AUTH_TOKEN, "") ?: ""
    }

    private fun getProspectsAuthTokenFromSettingsHelper(): String {
        val sharedPreferences = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        return sharedPreferences.getString(SETTINGS_HELPER_SSO_AUTH_TOKEN_PROSPECTS, "") ?: ""
    }

    /**
     * The first field gets an empty string because no legacy key supplies it. Saving comes before
     * clearing, so the tokens are written to the new store before the old keys are removed.
     */
    private fun migrateAuthTokenToLocalDataSource(cosyAuthToken: String, prospectAuthToken: String): SocialLoginInfo {
        val socialLoginInfo =
                SocialLoginInfo(
                    "",
                    cosyAuthToken,
                    prospectAuthToken
                )
        update(socialLoginInfo)
        clearFromSettingsHelper()
        return socialLoginInfo
    }

    /**
     * Removes only the two legacy token keys; other entries in "appState" are kept.
     */
    private fun clearFromSettingsHelper() {
        val sharedPreferences = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(SETTINGS_HELPER_SSO_AUTH_TOKEN)
        editor.remove(SETTINGS_HELPER_SSO_AUTH_TOKEN_PROSPECTS)
        editor.apply()
    }

    /**
     * Overwrites any earlier info under the same key.
     */
    override fun update(socialLoginInfo: SocialLoginInfo) {
        val socialLoginInfoStr = Gson().toJson(socialLoginInfo)
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(SOCIAL_LOGIN_INFO_KEY, socialLoginInfoStr)
        editor.apply()
    }

    /**
     * Removes only the new-store key. Legacy tokens still present in "appState" would be migrated
     * again by the next get.
     */
    override fun clear() {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(SOCIAL_LOGIN_INFO_KEY)
        editor.apply()
    }

    companion object {
        private const val SETTINGS_HELPER_SSO_AUTH_TOKEN = "SSO_AUTH_TOKEN"
        private const val SETTINGS_HELPER_SSO_AUTH_TOKEN_PROSPECTS = "SSO_AUTH_TOKEN_PROSPECTS"
        private const val SOCIAL_LOGIN_INFO_KEY = "social_login_info_key"
    }
}
