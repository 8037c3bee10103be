/*
 * Reads the registered notification token straight from the token repository and passes its
 * nullable result through unchanged.
 */
package com.quanelor.interactor.notification.token.impl

import com.quanelor.interactor.notification.token.GetRegisteredNotificationTokenInteractor
import com.quanelor.repository.notification.NotificationTokenRepository

class GetRegisteredNotificationTokenInteractorImpl(
    private val notificationTokenRepository: NotificationTokenRepository,
) : GetRegisteredNotificationTokenInteractor {

    /**
     * Nothing is cached here, so each call queries the repository again.
     */
    override fun execute(): String? = notificationTokenRepository.getRegisteredToken()
}
