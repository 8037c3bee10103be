/*
 * Rebuilds a native agent user from two string entries in the shared "appState" preferences file,
 * and can remove exactly those two entries. getUser only reads, so the old entries stay until
 * clear is called.
 */
package com.quanelor.datasource.local.migration.user

import android.content.Context
import com.quanelor.data.user.User

class AgentNativeLegacyLocalDataSourceImpl(
    private val context: Context
) : AgentNativeLegacyLocalDataSource {

    override fun getUser(): User.Agent.Native? {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        val username = sharedPreferences.getString(AGENT_NATIVE_USERNAME_KEY, "").orEmpty()
        val password = sharedPreferences.getString(AGENT_NATIVE_PASSWORD_KEY, "").orEmpty()

        // Both values are required, and a whitespace-only value counts as missing: a stored
        // username with password "  " yields null.
        if (username.isBlank() || password.isBlank()) {
            return null
        }

        return User.Agent.Native(username = username, password = password)
    }

    override fun clear() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            remove(AGENT_NATIVE_USERNAME_KEY)
            remove(AGENT_NATIVE_PASSWORD_KEY)
            apply()
        }
    }

    companion object {

        private const val SHARED_PREFERENCES_NAME = "appState"
        private const val AGENT_NATIVE_USERNAME_KEY = "CLIENT_LOGIN"
        private const val AGENT_NATIVE_PASSWORD_KEY = "CLIENT_PASSWORD"
    }
}
