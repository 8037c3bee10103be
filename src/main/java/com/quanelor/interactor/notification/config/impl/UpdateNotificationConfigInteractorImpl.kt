/*
 * Saves a notification configuration against the device token. It first re-registers the token
 * when the current token differs from the registered one. Both branches end in the repository's
 * updateConfiguration and pass the token that was read at the start.
 */
package com.quanelor.interactor.notification.config.impl

import com.quanelor.data.common.Response
import com.quanelor.data.notification.NotificationConfig
import com.quanelor.interactor.notification.config.UpdateNotificationConfigInteractor
import com.quanelor.repository.notification.NotificationConfigRepository
import com.quanelor.repository.notification.NotificationTokenRepository

class UpdateNotificationConfigInteractorImpl(
    private val notificationTokenRepository: NotificationTokenRepository,
    private val notificationConfigRepository: NotificationConfigRepository
) : UpdateNotificationConfigInteractor {

    override suspend fun execute(config: NotificationConfig): Response<Unit> {
        return notificationTokenRepository.getCurrentToken().let { oldToken ->
            if (oldToken == notificationTokenRepository.getRegisteredToken()) {
                notificationConfigRepository.updateConfiguration(oldToken, config)
            } else {
                handleUpdateToken(oldToken, config)
            }
        }
    }

    private suspend fun handleUpdateToken(
        oldToken: String,
        config: NotificationConfig
    ): Response<Unit> {
        // A failed re-registration is returned unchanged and the configuration is not sent. On
        // success, the token read before re-registration is the one passed along.
        return notificationTokenRepository.updateRegistration().let { response ->
            when (response) {
                is Response.Success -> notificationConfigRepository.updateConfiguration(oldToken, config)
                is Response.Failure -> response
            }
        }
    }
}
