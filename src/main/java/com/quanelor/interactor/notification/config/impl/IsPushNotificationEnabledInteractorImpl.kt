/*
 * Answers the per-type push question by delegating directly to the configuration repository; any
 * default for a type comes from there, not from this class.
 */
package com.quanelor.interactor.notification.config.impl

import com.quanelor.data.notification.NotificationType
import com.quanelor.interactor.notification.config.IsPushNotificationEnabledInteractor
import com.quanelor.repository.notification.NotificationConfigRepository

class IsPushNotificationEnabledInteractorImpl(
    private val notificationConfigRepository: NotificationConfigRepository
) : IsPushNotificationEnabledInteractor {

    override fun execute(type: NotificationType): Boolean {
        return notificationConfigRepository.isPushNotificationEnabled(type)
    }
}
