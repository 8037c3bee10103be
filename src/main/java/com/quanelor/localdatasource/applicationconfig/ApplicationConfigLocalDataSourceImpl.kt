/*
 * Persists the chosen application config and the set of supported configs in the "appStateZ"
 * preferences file by storing enum constant names. Reads turn those names back into
 * ApplicationConfig values with valueOf. The current config is a single string and the supported
 * configs are a string set, each under its own key. Only the current config has a clear method;
 * the supported set is replaced each time it is set.
 */
package com.quanelor.localdatasource.applicationconfig

import android.content.Context
import androidx.core.content.edit

import com.quanelor.data.applicationconfig.ApplicationConfig
import com.quanelor.datasource.local.applicationconfig.ApplicationConfigLocalDataSource

/**
 * Android implementation for [ApplicationConfigLocalDataSource] interface.
 */
class ApplicationConfigLocalDataSourceImpl(private val context: Context) : ApplicationConfigLocalDataSource {

    companion object {
        private const val CURRENT_APPLICATION_CONFIG_NAME = "CURRENT_APPLICATION_CONFIG_NAME"
        private const val SUPPORTED_APPLICATION_CONFIG_NAME = "SUPPORTED_APPLICATION_CONFIG_NAME"
    }


    override fun getCurrentConfig(): ApplicationConfig? {

        val sharedPrefs = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val currentApplicationConfigName = sharedPrefs.getString(CURRENT_APPLICATION_CONFIG_NAME, null)

        // With no stored name this returns null; otherwise the stored text has to match an
        // ApplicationConfig constant name for valueOf to produce a value.
        return currentApplicationConfigName?.let { ApplicationConfig.valueOf(it) }
    }


    override fun setCurrentConfig(config: ApplicationConfig) {
        context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit {
            putString(CURRENT_APPLICATION_CONFIG_NAME, config.name)
        }
    }


    override fun clearCurrentConfig() {
        context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit {
            remove(CURRENT_APPLICATION_CONFIG_NAME)
        }
    }


    override fun setSupportedConfigs(list: List<ApplicationConfig>) {
        context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit {
            // Converting to a set drops duplicates and input order, so a list naming the same
            // config twice is stored once and may read back in a different order.
            putStringSet(SUPPORTED_APPLICATION_CONFIG_NAME, list.map { it.name }.toSet())
        }
    }


    /**
     * When the key is absent, the emptySet default gives an empty list, and the elvis fallback
     * also covers a null coming back from the platform call.
     */
    override fun getSupportedConfig(): List<ApplicationConfig> =
            context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
                    .getStringSet(SUPPORTED_APPLICATION_CONFIG_NAME, emptySet())
                    ?.map { ApplicationConfig.valueOf(it) } ?: listOf()
}
