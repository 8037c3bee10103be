/*
 * Registers the device's messaging token with the server and remembers the registered token
 * locally. updateRegistration sends the current token along with the stored one and replaces the
 * stored token only on success. unregister removes the stored token on the server and clears it
 * locally only on success.
 */
package com.quanelor.repository.notification

import com.quanelor.data.common.Response
import com.quanelor.datasource.local.notification.RegisteredNotificationTokenLocalDataSource
import com.quanelor.datasource.remote.notification.MessagingRemoteDataSource
import com.quanelor.datasource.remote.notification.RegisteredNotificationTokenRemoteDataSource

internal class NotificationTokenRepositoryImpl(
    private val messagingRemoteDataSource: MessagingRemoteDataSource,
    private val registeredNotificationTokenLocalDataSource: RegisteredNotificationTokenLocalDataSource,
    private val registeredNotificationTokenRemoteDataSource: RegisteredNotificationTokenRemoteDataSource
) : NotificationTokenRepository {

    override suspend fun getCurrentToken(): String {
        return messagingRemoteDataSource.getToken()
    }

    override fun getRegisteredToken(): String {
        return registeredNotificationTokenLocalDataSource.get()
    }

    override suspend fun updateRegistration(): Response<Unit> {
        val token = getCurrentToken()
        // This value is read before the remote call, so if the call fails the stored token stays
        // and a retry sends the same previous token.
        val previousToken = registeredNotificationTokenLocalDataSource.get()

        val response = registeredNotificationTokenRemoteDataSource.update(token, previousToken)

        if (response is Response.Success) {
            registeredNotificationTokenLocalDataSource.update(token)
        }

        return response
    }

    override suspend fun unregister(): Response<Unit> {
        val token = registeredNotificationTokenLocalDataSource.get()

        // An empty or whitespace token means nothing is registered, so success is returned without
        // a network call.
        if (token.isBlank()) {
            return Response.Success(Unit)
        }

        val response = registeredNotificationTokenRemoteDataSource.unregister(token)

        if (response is Response.Success) {
            registeredNotificationTokenLocalDataSource.clear()
        }

        return response
    }
}
