package com.quanelor.repository.notification

import com.quanelor.data.common.Response

/**
 * Retrieve notification tokens.
 */
interface NotificationTokenRepository {

    /**
     * Get the current notification token.
     */
    suspend fun getCurrentToken(): String

    /**
     * Get the registered notification token.
     */
    fun getRegisteredToken(): String

    /**
     * Update the registered notification token with the device's current token.
     */
    suspend fun updateRegistration(): Response<Unit>

    /**
     * Unregister the registered notification token.
     */
    suspend fun unregister(): Response<Unit>
}
