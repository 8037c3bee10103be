/*
 * Reads notification levels kept in legacy storage, and deletes them.
 */
package com.quanelor.datasource.local.migration.notification

import com.quanelor.data.notification.NotificationConfig

interface NotificationConfigLegacyLocalDataSource {
    fun getNotificationConfigs(): List<NotificationConfig>
    fun clear()
}
