/*
 * Supplies the registered notification token, or null when there is none.
 */
package com.quanelor.interactor.notification.token

fun interface GetRegisteredNotificationTokenInteractor {
    fun execute(): String?
}
