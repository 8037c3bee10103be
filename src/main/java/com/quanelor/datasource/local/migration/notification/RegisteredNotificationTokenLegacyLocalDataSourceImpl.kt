/*
 * Reads the device token stored under one key in the "appState" preferences, the same file the
 * notification config source uses. clear removes only that key.
 */
package com.quanelor.datasource.local.migration.notification

import android.content.Context

class RegisteredNotificationTokenLegacyLocalDataSourceImpl(context: Context) :
    RegisteredNotificationTokenLegacyLocalDataSource {

    private val context = context

    companion object {
        private const val SHARED_PREFERENCES_NAME = "appState"

        private const val NOTIFICATION_TOKEN_KEY = "PUSH_CONFIG_DEVICE_TOKEN"
    }

    /**
     * When the key is absent, getString returns the null default, which the elvis turns into an
     * empty string, so callers never see null.
     */
    override fun getLastRegisteredToken(): String = context.getSharedPreferences(
        SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE
    ).getString(NOTIFICATION_TOKEN_KEY, null) ?: ""

    /**
     * Other entries in the shared "appState" file are left untouched.
     */
    override fun clear() {
        val editor = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(NOTIFICATION_TOKEN_KEY)
        editor.apply()
    }
}
