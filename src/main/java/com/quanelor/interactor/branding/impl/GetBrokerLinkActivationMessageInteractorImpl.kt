/*
 * Reads the broker link activation message synchronously from the repository. Unlike the
 * initializer's suspend call, it has no Response wrapper, so the repository decides what comes
 * back before initialization.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.quanelor.interactor.branding.GetBrokerLinkActivationMessageInteractor
import com.quanelor.repository.branding.BrokerLinkActivationMessageRepository

class GetBrokerLinkActivationMessageInteractorImpl(private val brokerLinkActivationMessageRepository: BrokerLinkActivationMessageRepository) :
    GetBrokerLinkActivationMessageInteractor {

    override fun execute(): BrokerLinkActivationMessage {
        return brokerLinkActivationMessageRepository.getBrokerLinkActivationMessage()
    }
}
