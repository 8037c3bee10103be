/*
 * Declares a synchronous lookup returning a BrokerLinkActivationMessage directly, with no failure
 * wrapper.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.branding.BrokerLinkActivationMessage

interface GetBrokerLinkActivationMessageInteractor {

    fun execute(): BrokerLinkActivationMessage
}
