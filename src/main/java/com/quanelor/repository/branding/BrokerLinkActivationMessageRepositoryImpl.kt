/*
 * Loads the activation message from the remote source into a local store and serves reads from
 * that store only. initialize reduces the remote result to a Response<Unit>, so callers learn
 * whether it worked or why it failed, but do not get the message itself.
 */
package com.quanelor.repository.branding

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.quanelor.data.common.Response
import com.quanelor.datasource.local.branding.BrokerLinkActivationMessageLocalDataSource
import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource

@ExperimentalStdlibApi
internal class BrokerLinkActivationMessageRepositoryImpl(
    private val brokerLinkActivationMessageLocalDataSource: BrokerLinkActivationMessageLocalDataSource,
    private val brokerLinkRemoteDataSource: BrokerLinkRemoteDataSource) : BrokerLinkActivationMessageRepository {

    override suspend fun initialize(): Response<Unit> {
        return when (val response = brokerLinkRemoteDataSource.getBrokerLinkActivationMessage()) {
            is Response.Success -> {
                brokerLinkActivationMessageLocalDataSource.update(response.value)
                Response.Success(Unit)
            }
            is Response.Failure -> {
                // Clearing on failure keeps an earlier cached message from being served after a
                // failed refresh. The original throwable is passed on in a new Failure.
                brokerLinkActivationMessageLocalDataSource.clear()
                Response.Failure(response.throwable)
            }
        }
    }

    override fun getBrokerLinkActivationMessage() : BrokerLinkActivationMessage {
        return brokerLinkActivationMessageLocalDataSource.get()
    }
}
