/*
 * Contract answering whether push delivery is enabled for one notification type.
 */
package com.quanelor.interactor.notification.config

import com.quanelor.data.notification.NotificationType

interface IsPushNotificationEnabledInteractor {
    fun execute(type: NotificationType): Boolean
}
