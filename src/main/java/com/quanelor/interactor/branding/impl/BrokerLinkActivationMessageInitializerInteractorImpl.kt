/*
 * Initializes the broker link activation message by making one suspend call to the repository; the
 * Response it returns, success or failure, goes back to the caller unchanged.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.common.Response
import com.quanelor.interactor.branding.BrokerLinkActivationMessageInitializerInteractor
import com.quanelor.repository.branding.BrokerLinkActivationMessageRepository

class BrokerLinkActivationMessageInitializerInteractorImpl(
    private val brokerLinkActivationMessageRepository: BrokerLinkActivationMessageRepository
) : BrokerLinkActivationMessageInitializerInteractor {

    override suspend fun execute(): Response<Unit> {
        return brokerLinkActivationMessageRepository.initialize()
    }
}
