/*
 * Resolves the active ApplicationConfig from the stored application type. Consumer and agent types
 * each have one fixed config, while a hybrid type picks its config by a key kept in the
 * "application_config" settings store. setCurrentConfig stores a config's tokenKey as that key and
 * clear removes it, so both only change the hybrid result.
 */
package com.quanelor.datasource.local.application.config

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.datasource.local.application.type.ApplicationTypeLocalDataSource
import com.russhwolf.settings.Settings

class CurrentApplicationConfigLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
    private val applicationTypeLocalDataSource: ApplicationTypeLocalDataSource
) : CurrentApplicationConfigLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "application_config"
        private const val CURRENT_APPLICATION_CONFIG_KEY = "current_application_config_key"
        /**
         * Returned by getCurrentApplicationConfigKey when no key is stored, as before the first
         * setCurrentConfig or after clear, and the hybrid lookup then receives this default.
         */
        private const val JSON_DEFAULT_VALUE: String = ""
    }

    override fun getCurrentConfig(): ApplicationConfig {
        // The application type is read on every call, so a later change of type is picked up
        // without clearing the stored key.
        return when (val applicationType = applicationTypeLocalDataSource.applicationType) {
            is ApplicationType.Consumer -> applicationType.consumerConfig
            is ApplicationType.Agent -> applicationType.agentConfig
            is ApplicationType.Hybrid -> applicationType.getConfigForKey(getCurrentApplicationConfigKey())
        }
    }

    /**
     * Only the tokenKey is persisted, not the config itself, and getCurrentConfig later rebuilds
     * the config through the hybrid type's lookup.
     */
    override fun setCurrentConfig(config: ApplicationConfig) {
        settingsFactory.create(DATA_SOURCE_NAME).putString(
            key = CURRENT_APPLICATION_CONFIG_KEY,
            value = config.tokenKey
        )
    }

    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).remove(CURRENT_APPLICATION_CONFIG_KEY)
    }

    private fun getCurrentApplicationConfigKey(): String {
        return settingsFactory.create(DATA_SOURCE_NAME).getString(
            key = CURRENT_APPLICATION_CONFIG_KEY,
            defaultValue = JSON_DEFAULT_VALUE
        )
    }
}
