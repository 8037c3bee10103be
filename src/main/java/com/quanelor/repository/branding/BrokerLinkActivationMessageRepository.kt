/*
 * Declares a repository that loads a broker link activation message once, then serves it
 * synchronously.
 */
package com.quanelor.repository.branding

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.quanelor.data.common.Response

interface BrokerLinkActivationMessageRepository {
    suspend fun initialize(): Response<Unit>
    fun getBrokerLinkActivationMessage(): BrokerLinkActivationMessage
}
