/*
 * Recovers a social-login guest from one of two legacy stores: a JSON entry in the "appStateZ"
 * preferences file, or two token entries in the shared "appState" file. getUser goes through
 * getLegacySocialLoginInfo, which consults the JSON entry first. clear empties both stores, so
 * neither can bring the guest back later.
 */
package com.quanelor.datasource.local.migration.user

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.user.User
import com.quanelor.datasource.local.migration.user.data.SocialLoginInfo

class SocialLoginGuestLegacyLocalDataSourceImpl(
    private val context: Context
) : SocialLoginGuestLegacyLocalDataSource {

    override fun getUser(): User.Consumer.SocialLoginGuest? {
        val socialLoginInfo = getLegacySocialLoginInfo()

        // An empty result means neither store held a guest, so the caller gets null.
        if (socialLoginInfo.isEmpty()) {
            return null
        }

        return User.Consumer.SocialLoginGuest(
            socialAuthToken = socialLoginInfo.socialAuthToken,
            prospectsAuthToken = socialLoginInfo.prospectsAuthToken,
            profileId = socialLoginInfo.profileId
        )
    }

    // Falls back to the older settings-helper storage when the newer entry is empty.
    private fun getLegacySocialLoginInfo(): SocialLoginInfo {
        val socialLoginInfo = getSocialLoginInfoFromLocalDataSource()

        if (!socialLoginInfo.isEmpty()) {
            return socialLoginInfo
        }

        return getSocialLoginInfoFromSettingsHelper()
    }

    private fun getSocialLoginInfoFromLocalDataSource(): SocialLoginInfo {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        val socialLoginInfoString = sharedPreferences.getString(SOCIAL_LOGIN_INFO_KEY, null)

        // A missing key yields a default SocialLoginInfo instead of null, so the caller still gets
        // an object to test with isEmpty.
        if (socialLoginInfoString == null) {
            return SocialLoginInfo()
        }

        return Gson().fromJson(socialLoginInfoString, SocialLoginInfo::class.java)
    }

    private fun getSocialLoginInfoFromSettingsHelper(): SocialLoginInfo {
        val sharedPreferences = context.getSharedPreferences(SETTINGS_HELPER_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        val socialAuthToken = sharedPreferences.getString(SETTINGS_HELPER_SSO_AUTH_TOKEN, "").orEmpty()
        val prospectsAuthToken = sharedPreferences.getString(SETTINGS_HELPER_SSO_AUTH_TOKEN_PROSPECTS, "").orEmpty()

        // One token is enough: social token "s" with a blank prospects token still builds an
        // object, and only two blank tokens give the default.
        if (socialAuthToken.isBlank() && prospectsAuthToken.isBlank()) {
            return SocialLoginInfo()
        }

        // The first argument is an empty string because this store keeps only the two tokens.
        return SocialLoginInfo("", socialAuthToken, prospectsAuthToken)
    }

    override fun clear() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            remove(SOCIAL_LOGIN_INFO_KEY)
            apply()
        }

        // The fallback entries are removed too, or a later getUser would find the old tokens there
        // and rebuild the guest.
        clearFromSettingsHelper()
    }

    private fun clearFromSettingsHelper() {
        val sharedPreferences = context.getSharedPreferences(SETTINGS_HELPER_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            remove(SETTINGS_HELPER_SSO_AUTH_TOKEN)
            remove(SETTINGS_HELPER_SSO_AUTH_TOKEN_PROSPECTS)
            apply()
        }
    }

    companion object {

        private const val SHARED_PREFERENCES_NAME = "appStateZ"
        private const val SOCIAL_LOGIN_INFO_KEY = "social_login_info_key"
        private const val SETTINGS_HELPER_SHARED_PREFERENCES_NAME = "appState"
        private const val SETTINGS_HELPER_SSO_AUTH_TOKEN = "SSO_AUTH_TOKEN"
        private const val SETTINGS_HELPER_SSO_AUTH_TOKEN_PROSPECTS = "SSO_AUTH_TOKEN_PROSPECTS"
    }
}
