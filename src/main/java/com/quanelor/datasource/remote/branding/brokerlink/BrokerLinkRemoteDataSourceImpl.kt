/*
 * Implements the broker link contract by passing each call unchanged to one of four injected API
 * clients, split into activation and deactivation groups. Activation and validation share one
 * client, while each message lookup and the deactivation call has its own. Apart from the clients
 * it holds no state, so calls can come in any order. Each Response the clients return is handed
 * back as is, with no mapping or retry.
 */
package com.quanelor.datasource.remote.branding.brokerlink

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.quanelor.data.branding.BrokerLinkActivationResult
import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource
import com.quanelor.datasource.remote.branding.brokerlink.activation.ActivateBrokerLinkApiClient
import com.quanelor.datasource.remote.branding.brokerlink.activation.BrokerLinkActivationMessageApiClient
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.BrokerLinkDeactivationMessageApiClient
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.DeactivateBrokerLinkApiClient

internal class BrokerLinkRemoteDataSourceImpl(
    private val brokerLinkActivationMessageApiClient: BrokerLinkActivationMessageApiClient,
    private val activateBrokerLinkApiClient: ActivateBrokerLinkApiClient,
    private val brokerLinkDeactivationMessageApiClient: BrokerLinkDeactivationMessageApiClient,
    private val deactivateBrokerLinkApiClient: DeactivateBrokerLinkApiClient,
) : BrokerLinkRemoteDataSource {

    override suspend fun getBrokerLinkActivationMessage(): Response<BrokerLinkActivationMessage> =
        brokerLinkActivationMessageApiClient.getBrokerLinkActivationMessage()

    override suspend fun activateBrokerLink(code: String): Response<BrokerLinkActivationResult> =
        activateBrokerLinkApiClient.activateBrokerLink(code)

    /**
     * Goes through the same client as activateBrokerLink, so any change to that client affects
     * both paths.
     */
    override suspend fun validateBrokerLink(user: User.Consumer): Response<BrokerLinkActivationResult> =
        activateBrokerLinkApiClient.validateBrokerLink(user)

    /**
     * User and token are forwarded in the same order, and a null token reaches the client
     * unchanged.
     */
    override suspend fun getBrokerLinkDeactivationMessage(
        user: User.Consumer,
        notificationToken: String?,
    ): Response<String> =
        brokerLinkDeactivationMessageApiClient.getBrokerLinkDeactivationMessage(user, notificationToken)

    /**
     * Passes arguments straight through like the message lookup above; the Unit response carries
     * only success or failure.
     */
    override suspend fun deactivateBrokerLink(
        user: User.Consumer,
        notificationToken: String?,
    ): Response<Unit> =
        deactivateBrokerLinkApiClient.deactivateBrokerLink(user, notificationToken)

}
