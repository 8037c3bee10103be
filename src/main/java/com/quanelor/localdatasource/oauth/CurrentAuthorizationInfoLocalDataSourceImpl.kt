/*
 * Keeps one AuthorizationInfo as a Gson JSON string under a single key in a private
 * SharedPreferences file, so get, update and clear all act on that same entry. Writes use apply,
 * so the in-memory preferences change at once while the disk write happens in the background.
 */
package com.quanelor.localdatasource.oauth

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.quanelor.data.AuthorizationInfo
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource

class CurrentAuthorizationInfoLocalDataSourceImpl(
    private val context: Context
) : CurrentAuthorizationInfoLocalDataSource {

    companion object {
        private const val AUTH_INFO_FILENAME = "currentAuthorizationInfo"
        private const val AUTHORIZATION_INFO_KEY: String = "authorizationInfo"
    }

    override fun get(): AuthorizationInfo? {
        val sharedPreference = getPreference()
        val encodedInfo = sharedPreference.getString(AUTHORIZATION_INFO_KEY, null)

        // A missing or empty entry returns null, so callers see no stored authorization instead of
        // a parse error.
        return if (encodedInfo.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(encodedInfo, AuthorizationInfo::class.java)
        }
    }

    override fun update(authorizationInfo: AuthorizationInfo) {
        val encodedInfo = Gson().toJson(authorizationInfo)

        val sharedPreference = getPreference()
        with(sharedPreference.edit()) {
            // Each call overwrites the whole previous value, so only the latest AuthorizationInfo
            // is kept.
            putString(AUTHORIZATION_INFO_KEY, encodedInfo)
            apply()
        }
    }

    override fun clear() {
        val sharedPreference = getPreference()
        with(sharedPreference.edit()) {
            // Removes only this key, so a later get returns null; the preference file itself
            // stays.
            remove(AUTHORIZATION_INFO_KEY)
            apply()
        }
    }

    private fun getPreference(): SharedPreferences {
        return context.getSharedPreferences(AUTH_INFO_FILENAME, Context.MODE_PRIVATE)
    }
}
