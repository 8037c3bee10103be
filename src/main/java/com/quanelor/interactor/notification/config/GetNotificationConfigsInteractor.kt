/*
 * Contract for synchronously fetching the list of notification configurations.
 */
package com.quanelor.interactor.notification.config

import com.quanelor.data.notification.NotificationConfig

interface GetNotificationConfigsInteractor {
    fun execute(): List<NotificationConfig>
}
