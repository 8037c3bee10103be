/*
 * Stores a single token string under a fixed key in its own named settings store, and opens that
 * store on every call.
 */
package com.quanelor.datasource.local.notification

import com.russhwolf.settings.Settings

class RegisteredNotificationTokenLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : RegisteredNotificationTokenLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "push_notif_registered_token_local_data_source"
        private const val TOKEN_KEY = "token"
    }

    override fun get(default: String): String {
        // Returns the caller's default when no token was stored or after clear.
        return settingsFactory.create(DATA_SOURCE_NAME).getString(TOKEN_KEY, default)
    }

    override fun update(token: String) {
        settingsFactory.create(DATA_SOURCE_NAME).putString(TOKEN_KEY, token)
    }

    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).remove(TOKEN_KEY)
    }
}
