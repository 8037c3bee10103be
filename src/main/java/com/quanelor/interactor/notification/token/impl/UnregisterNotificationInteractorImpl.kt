/*
 * Unregisters the notification token and clears the cached notification configuration only when
 * the repository reports success.
 */
package com.quanelor.interactor.notification.token.impl

import com.quanelor.data.common.Response
import com.quanelor.interactor.notification.token.UnregisterNotificationInteractor
import com.quanelor.repository.notification.NotificationConfigRepository
import com.quanelor.repository.notification.NotificationTokenRepository

class UnregisterNotificationInteractorImpl(
    private val notificationTokenRepository: NotificationTokenRepository,
    private val notificationConfigRepository: NotificationConfigRepository,
) : UnregisterNotificationInteractor {

    override suspend fun execute() {
        val result = notificationTokenRepository.unregister()
        // Any non-success response leaves the cache untouched, and the response is not returned to
        // the caller.
        if (result is Response.Success) notificationConfigRepository.clearCache()
    }
}
