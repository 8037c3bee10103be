/*
 * Writes each legacy notification config into the current store through update, then clears the
 * legacy store; with no legacy configs, neither store is touched.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.notification.NotificationConfigLegacyLocalDataSource
import com.quanelor.datasource.local.notification.NotificationConfigLocalDataSource
import com.quanelor.interactor.migration.NotificationConfigMigrationInteractor

class NotificationConfigMigrationInteractorImpl(
    private val notificationConfigLegacyLocalDataSource: NotificationConfigLegacyLocalDataSource,
    private val notificationConfigLocalDataSource: NotificationConfigLocalDataSource
) : NotificationConfigMigrationInteractor {

    override fun execute() {
        val notificationConfigList = notificationConfigLegacyLocalDataSource.getNotificationConfigs()
        if (notificationConfigList.isNotEmpty()) {
            // Configs are written one by one in list order; if update throws, the loop stops and
            // the clear below is not reached, so the legacy list is kept.
            notificationConfigList.forEach { notificationConfig ->
                notificationConfigLocalDataSource.update(notificationConfig)
            }
            notificationConfigLegacyLocalDataSource.clear()
        }
    }
}
