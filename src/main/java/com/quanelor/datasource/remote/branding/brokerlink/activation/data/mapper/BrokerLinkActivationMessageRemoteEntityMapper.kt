/*
 * Copies the activation-message response body into the domain message, renaming subject to title
 * and content to instruction, while noCodeMessage passes through unchanged.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation.data.mapper

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.quanelor.datasource.remote.branding.brokerlink.activation.response.GetActivateBrokerLinkMsgResponse

class BrokerLinkActivationMessageRemoteEntityMapper {

    fun toBrokerLinkActivationMessage(response: GetActivateBrokerLinkMsgResponse.Body): BrokerLinkActivationMessage =
        BrokerLinkActivationMessage(
            title = response.subject,
            instruction = response.content,
            noCodeMessage = response.noCodeMessage
        )
}
