/*
 * Contract for storing one notification configuration per notification type, with a fallback level
 * when none is stored.
 */
package com.quanelor.datasource.local.notification

import com.quanelor.data.notification.NotificationConfig
import com.quanelor.data.notification.NotificationLevel
import com.quanelor.data.notification.NotificationType

interface NotificationConfigLocalDataSource {
    /**
     * When nothing is stored, returns a config built from the given default level.
     */
    fun get(
        type: NotificationType,
        defaultNotificationLevel: NotificationLevel = NotificationLevel.PUSH
    ): NotificationConfig

    fun update(config: NotificationConfig)
    fun clear()
}
