/*
 * Recovers an OAuth agent user from one JSON string in the "currentAuthorizationInfo" preferences
 * file. Gson decodes it into AuthorizationInfo, and two of its fields are copied into the user. No
 * other reader here uses that file, and clear empties all of it.
 */
package com.quanelor.datasource.local.migration.user

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.user.User
import com.quanelor.datasource.local.migration.user.data.AuthorizationInfo

class AgentOauthLegacyLocalDataSourceImpl(
    private val context: Context
) : AgentOauthLegacyLocalDataSource {

    override fun getUser(): User.Agent.Oauth? {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        val authorizationInfoString = sharedPreferences.getString(AUTHORIZATION_INFO_KEY, null)

        if (authorizationInfoString.isNullOrEmpty()) {
            return null
        }

        val authorizationInfo = Gson().fromJson(authorizationInfoString, AuthorizationInfo::class.java)
        return User.Agent.Oauth(usercode = authorizationInfo.userCode, authorizationNonce = authorizationInfo.authorizationNonce)
    }

    override fun clear() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            // Inside apply the receiver is the editor, so this calls Editor.clear, which removes
            // every key in the file; it does not call the outer clear.
            clear()
            apply()
        }
    }

    companion object {

        private const val SHARED_PREFERENCES_NAME = "currentAuthorizationInfo"
        private const val AUTHORIZATION_INFO_KEY = "authorizationInfo"
    }
}
