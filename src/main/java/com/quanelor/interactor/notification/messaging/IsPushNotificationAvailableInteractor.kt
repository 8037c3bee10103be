/*
 * Decides whether push notifications can be offered to the user.
 */
package com.quanelor.interactor.notification.messaging

fun interface IsPushNotificationAvailableInteractor {
    fun execute(): Boolean
}
