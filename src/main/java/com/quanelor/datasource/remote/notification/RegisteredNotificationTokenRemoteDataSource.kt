package com.quanelor.datasource.remote.notification

import com.quanelor.data.common.Response

/**
 * Remote data source for registered notification tokens
 */
internal interface RegisteredNotificationTokenRemoteDataSource {
    /**
     * Try to update the device token.
     */
    suspend fun update(token: String, previousToken: String): Response<Unit>

    /**
     * Try to remove registered device token
     */
    suspend fun unregister(token: String): Response<Unit>
}
