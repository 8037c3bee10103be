/*
 * Implements the token data source by passing each call straight to SetPushConfigApiClient and
 * returning its Response unchanged.
 */
package com.quanelor.datasource.remote.notification

import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.notification.setpushconfig.SetPushConfigApiClient

internal class RegisteredNotificationTokenRemoteDataSourceImpl(
    private val setPushConfigApiClient: SetPushConfigApiClient,
) : RegisteredNotificationTokenRemoteDataSource {

    /**
     * The new token and the one it replaces go to the client in that order.
     */
    override suspend fun update(
        token: String,
        previousToken: String,
    ): Response<Unit> =
        setPushConfigApiClient.updateDeviceToken(token, previousToken)

    override suspend fun unregister(token: String): Response<Unit> =
        setPushConfigApiClient.unregisterDeviceToken(token)
}
