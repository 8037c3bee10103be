/*
 * Stores SocialLoginConfig as JSON in "appStateZ" and moves older values over from three separate
 * keys in the "appState" preferences. get reads the new store first. If that is empty, it builds a
 * config from the old keys, and when the result is non-empty it saves it to the new store and
 * deletes the old keys. After that, later reads come straight from the new store.
 */
package com.quanelor.localdatasource.sociallogin

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.datasource.local.sociallogin.SocialLoginConfigLocalDataSource

class SocialLoginConfigLocalDataSourceImpl(
    private val context: Context,
): SocialLoginConfigLocalDataSource {

    /**
     * Lookup order is new store, then legacy keys, then a default SocialLoginConfig(). update runs
     * before clearFromSettingsHelper, so the values are written to the new store before the old
     * keys are removed.
     */
    override fun get(): SocialLoginConfig {
        val socialLoginInfo = getSocialLoginInfoFromLocalDataSource()
        if (!socialLoginInfo.isEmpty()) return socialLoginInfo
        val settingsSocialLoginConfig = getSocialLoginConfigFromSettingsHelper()
        if (!settingsSocialLoginConfig.isEmpty()) {
            update(settingsSocialLoginConfig)
            clearFromSettingsHelper()
            return settingsSocialLoginConfig
        }
        return SocialLoginConfig()
    }

    /**
     * A missing key gives a default SocialLoginConfig() rather than null.
     */
    private fun getSocialLoginInfoFromLocalDataSource(): SocialLoginConfig {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val socialLoginConfig = sharedPreferences.getString(SOCIAL_LOGIN_CONFIG_KEY, null)
        socialLoginConfig?.let {
            return Gson().fromJson(socialLoginConfig, SocialLoginConfig::class.java)
        }
        return SocialLoginConfig()
    }

    /**
     * Missing legacy keys become an empty string or an empty set. The list takes the set's
     * iteration order, which this code does not fix.
     */
    private fun getSocialLoginConfigFromSettingsHelper(): SocialLoginConfig {
        val sharedPreferences = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        val socialAuthServices = sharedPreferences.getStringSet(SETTINGS_HELPER_SSO_AUTH_SUPPORTED_METHODS, setOf()) ?: setOf()
        val socialAuthSott = sharedPreferences.getString(SETTINGS_HELPER_SSO_AUTH_SOTT, null) ?: ""
        val socialAuthService = sharedPreferences.getString(SETTINGS_HELPER_SSO_AUTH_SERVICE, null) ?: ""
        return SocialLoginConfig(
            socialAuthSott,
            socialAuthService,
            socialAuthServices.toList()
        )
    }

    /**
     * Removes only the three legacy keys; other entries in "appState" are kept.
     */
    private fun clearFromSettingsHelper() {
        val sharedPreferences = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(SETTINGS_HELPER_SSO_AUTH_SOTT)
        editor.remove(SETTINGS_HELPER_SSO_AUTH_SERVICE)
        editor.remove(SETTINGS_HELPER_SSO_AUTH_SUPPORTED_METHODS)
        editor.apply()
    }

    /**
     * Overwrites any earlier config under the same key.
     */
    override fun update(socialLoginConfig: SocialLoginConfig) {
        val socialLoginConfigStr = Gson().toJson(socialLoginConfig)
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(SOCIAL_LOGIN_CONFIG_KEY, socialLoginConfigStr)
        editor.apply()
    }

    /**
     * Removes only the new-store key. Legacy keys that were never migrated, because the new store
     * already had data, are still there, and the next get would migrate them.
     */
    override fun clear() {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(SOCIAL_LOGIN_CONFIG_KEY)
        editor.apply()
    }

    companion object {
        private const val SOCIAL_LOGIN_CONFIG_KEY = "social_login_config_key"
        private const val SETTINGS_HELPER_SSO_AUTH_SUPPORTED_METHODS = "SSO_AUTH_SUPPORTED_METHODS"
        private const val SETTINGS_HELPER_SSO_AUTH_SOTT = "SSO_AUTH_SOTT"
        private const val SETTINGS_HELPER_SSO_AUTH_SERVICE = "SSO_AUTH_SERVICE"
    }

}
