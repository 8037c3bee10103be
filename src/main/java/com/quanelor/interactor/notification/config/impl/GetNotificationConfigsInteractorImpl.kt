/*
 * Implements the configuration query by returning the repository's supported configurations
 * unchanged; this class adds no filtering or caching, so the repository alone decides the result.
 */
package com.quanelor.interactor.notification.config.impl

import com.quanelor.data.notification.NotificationConfig
import com.quanelor.interactor.notification.config.GetNotificationConfigsInteractor
import com.quanelor.repository.notification.NotificationConfigRepository

class GetNotificationConfigsInteractorImpl(
    private val notificationConfigRepository: NotificationConfigRepository
) : GetNotificationConfigsInteractor {

    override fun execute(): List<NotificationConfig> {
        return notificationConfigRepository.getSupportedConfigurations()
    }
}
