/*
 * Contract for unregistering from notifications as a suspending call.
 */
package com.quanelor.interactor.notification.token

interface UnregisterNotificationInteractor {
    suspend fun execute()
}
