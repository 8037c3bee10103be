package com.quanelor.repository.notification

import com.quanelor.data.common.Response
import com.quanelor.data.notification.NotificationConfig
import com.quanelor.data.notification.NotificationType

/**
 * Retrieve notification configurations
 */
interface NotificationConfigRepository {

    /**
     * Get a list of supported notification configurations.
     */
    fun getSupportedConfigurations(): List<NotificationConfig>

    /**
     * Update configuration.
     */
    suspend fun updateConfiguration(token: String, config: NotificationConfig): Response<Unit>

    /**
     * Whether push notification is enabled.
     */
    fun isPushNotificationEnabled(type: NotificationType): Boolean

    /**
     * Reset the repository's cache.
     */
    fun clearCache()
}
