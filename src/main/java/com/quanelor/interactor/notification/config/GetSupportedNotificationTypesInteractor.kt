/*
 * Contract for listing supported notification types, synchronously and without arguments.
 */
package com.quanelor.interactor.notification.config

import com.quanelor.data.notification.NotificationType

interface GetSupportedNotificationTypesInteractor {
    fun execute(): List<NotificationType>
}
