/*
 * Contract for a stored BrokerLinkActivationMessage whose get falls back to the caller's default,
 * a freshly built instance unless one is given.
 */
package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrokerLinkActivationMessage

interface BrokerLinkActivationMessageLocalDataSource {
    fun get(default: BrokerLinkActivationMessage = BrokerLinkActivationMessage()): BrokerLinkActivationMessage

    fun update(brokerLinkActivationMessage: BrokerLinkActivationMessage)

    fun clear()
}
