/*
 * Remote contract for a consumer's broker link: get an activation message, activate by code or
 * validate by user, then get a deactivation message and deactivate.
 */
package com.quanelor.datasource.remote.branding

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.quanelor.data.branding.BrokerLinkActivationResult
import com.quanelor.data.common.Response
import com.quanelor.data.user.User

interface BrokerLinkRemoteDataSource {

    suspend fun getBrokerLinkActivationMessage(): Response<BrokerLinkActivationMessage>

    suspend fun activateBrokerLink(code: String): Response<BrokerLinkActivationResult>

    /**
     * Yields the same result type as activation, but takes the user instead of a code.
     */
    suspend fun validateBrokerLink(user: User.Consumer): Response<BrokerLinkActivationResult>

    suspend fun getBrokerLinkDeactivationMessage(
        user: User.Consumer,
        notificationToken: String?,
    ): Response<String>

    suspend fun deactivateBrokerLink(
        user: User.Consumer,
        notificationToken: String?,
    ): Response<Unit>
}
