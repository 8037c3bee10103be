/*
 * Reads a configuration name stored in private SharedPreferences and resolves it to an
 * ApplicationConfig through ApplicationConfigLegacyFactory. The clear method removes only that one
 * key and leaves the rest of the preferences file untouched.
 */
package com.quanelor.datasource.local.migration.applicationconfig

import android.content.Context
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.datasource.local.migration.applicationConfig.ApplicationConfigLegacyLocalDataSource

internal class ApplicationConfigLegacyLocalDataSourceImpl(
    private val context: Context,
    private val applicationConfigLegacyFactory: ApplicationConfigLegacyFactory
) : ApplicationConfigLegacyLocalDataSource {
    override fun getApplicationConfig(): ApplicationConfig? {
        // A missing key returns null before the factory is consulted. A stored name that the
        // factory does not recognise also ends as null.
        val applicationConfigTypeName = context.getSharedPreferences(
            SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE
        )
            .getString(
                CURRENT_APPLICATION_CONFIG_KEY,
                null
            ) ?: return null
        return applicationConfigLegacyFactory.create(applicationConfigTypeName)
    }

    override fun clear() {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .also {
                it.remove(CURRENT_APPLICATION_CONFIG_KEY)
                // apply writes to disk asynchronously, but the in-memory preferences drop the key
                // at once, so a later getApplicationConfig in the same process returns null.
                it.apply()
            }
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "appStateZ"
        private const val CURRENT_APPLICATION_CONFIG_KEY = "CURRENT_APPLICATION_CONFIG_NAME"
    }
}
