/*
 * Serves notification settings from a local store for the types an interactor reports as
 * supported. Changes are sent to the server first, and the local store is updated only after the
 * server accepts them, so reads reflect the last confirmed state.
 */
package com.quanelor.repository.notification

import com.quanelor.data.common.Response
import com.quanelor.data.notification.NotificationConfig
import com.quanelor.data.notification.NotificationLevel
import com.quanelor.data.notification.NotificationType
import com.quanelor.datasource.local.notification.NotificationConfigLocalDataSource
import com.quanelor.datasource.remote.notification.NotificationConfigRemoteDataSource
import com.quanelor.interactor.notification.config.GetSupportedNotificationTypesInteractor

class NotificationConfigRepositoryImpl(
    private val getSupportedNotificationTypesInteractor: GetSupportedNotificationTypesInteractor,
    private val notificationConfigLocalDataSource: NotificationConfigLocalDataSource,
    private val notificationConfigRemoteDataSource: NotificationConfigRemoteDataSource
) : NotificationConfigRepository {

    override fun getSupportedConfigurations(): List<NotificationConfig> {
        val types = getSupportedNotificationTypesInteractor.execute()

        // The result has one config per supported type, in the interactor's order, and unsupported
        // types never appear.
        return types.map { type -> notificationConfigLocalDataSource.get(type) }
    }

    override fun isPushNotificationEnabled(type: NotificationType): Boolean {
        // Returns false for an unsupported type, since the null level does not equal PUSH.
        return getSupportedConfigurations()
            .find { config -> config.type == type }?.level == NotificationLevel.PUSH
    }

    override suspend fun updateConfiguration(token: String, config: NotificationConfig): Response<Unit> {
        // The remote call takes a list, so the single config is wrapped in one.
        val response = notificationConfigRemoteDataSource.updateConfigs(
            token,
            listOf<NotificationConfig>(config)
        )

        if (response is Response.Success) {
            notificationConfigLocalDataSource.update(config)
        }

        return response
    }

    override fun clearCache() {
        notificationConfigLocalDataSource.clear()
    }
}
