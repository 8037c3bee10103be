/*
 * Persists notification configurations in a named settings store, with one serialized entry per
 * notification type. Both get and update derive the entry key from the type through
 * NotificationTypeLocalEntityMapper, so get finds what update wrote for the same type.
 */
package com.quanelor.datasource.local.notification

import com.quanelor.data.notification.NotificationConfig
import com.quanelor.data.notification.NotificationLevel
import com.quanelor.data.notification.NotificationType
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue
import kotlinx.serialization.ExperimentalSerializationApi

class NotificationConfigLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : NotificationConfigLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "notification_configurations"
        /**
         * Prefix for per-type keys; for example, LEADS is stored under config_leads.
         */
        private const val CONFIG_DATA_KEY = "config_"
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun get(type: NotificationType, defaultNotificationLevel: NotificationLevel): NotificationConfig {
        // A missing entry falls back to a new config with the caller's default level, and that
        // default is not written back.
        return settingsFactory.create(DATA_SOURCE_NAME)
            .decodeValueOrNull(NotificationConfig.serializer(), getNotificationTypeKey(type))
            ?: getDefaultConfig(type, defaultNotificationLevel)
    }

    private fun getNotificationTypeKey(type: NotificationType): String {
        // A new mapper is created on each call because it holds no state.
        val typeKey = NotificationTypeLocalEntityMapper().toKey(type)
        return "$CONFIG_DATA_KEY$typeKey"
    }

    private fun getDefaultConfig(
        type: NotificationType,
        defaultNotificationLevel: NotificationLevel
    ): NotificationConfig {
        return NotificationConfig(type, defaultNotificationLevel)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun update(config: NotificationConfig) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .encodeValue(
                NotificationConfig.serializer(),
                getNotificationTypeKey(config.type),
                config
            )
    }

    override fun clear() {
        // Removes every stored configuration in this named store, not just one type.
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }
}
