/*
 * Persists ExternalAuthConfig as a JSON string in the "external_auth" settings store, encoding it
 * on update and decoding it on get.
 */
package com.quanelor.datasource.local.application.config

import com.quanelor.data.application.config.ExternalAuthConfig
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ExternalAuthConfigLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : ExternalAuthConfigLocalDataSource {

    companion object {
        private const val DATA_SOURCE_NAME = "external_auth"
        private const val EXTERNAL_AUTH_CONFIG_KEY = "external_auth_config"
    }

    /**
     * A missing key yields the default, but a stored string that fails to decode throws a
     * serialization exception, since the decode is not wrapped in any catch.
     */
    override fun get(default: ExternalAuthConfig): ExternalAuthConfig {
        return settingsFactory.create(DATA_SOURCE_NAME)
            .getStringOrNull(key = EXTERNAL_AUTH_CONFIG_KEY)
            ?.let { Json.decodeFromString<ExternalAuthConfig>(it) }
            ?: default
    }

    /**
     * Overwrites any previous value, and the default Json instance is used in both directions, so
     * the encode and decode formats match.
     */
    override fun update(config: ExternalAuthConfig) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(
                key = EXTERNAL_AUTH_CONFIG_KEY,
                value = Json.encodeToString(config)
            )
    }
}
