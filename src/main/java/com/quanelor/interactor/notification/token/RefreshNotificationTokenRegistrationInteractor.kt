/*
 * Contract for re-registering the notification token as a suspending call.
 */
package com.quanelor.interactor.notification.token

interface RefreshNotificationTokenRegistrationInteractor {
    suspend fun execute()
}
