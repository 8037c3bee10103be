/*
 * Fetches from the remote data source the text shown before the broker link is deactivated. Only a
 * User.Consumer reaches the request, which sends the user and the registered notification token.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource
import com.quanelor.interactor.branding.GetBrokerLinkDeactivationMessageInteractor
import com.quanelor.interactor.notification.token.GetRegisteredNotificationTokenInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

class GetBrokerLinkDeactivationMessageInteractorImpl(
    private val brokerLinkRemoteDataSource: BrokerLinkRemoteDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val getRegisteredNotificationTokenInteractor: GetRegisteredNotificationTokenInteractor
) : GetBrokerLinkDeactivationMessageInteractor {

    override suspend fun execute(): Response<String> {
        return when (val user = getCurrentUserInteractor.execute()) {
            is User.Consumer -> {
                // The token lookup runs only on the consumer branch, so other users never trigger
                // it.
                val notificationToken = getRegisteredNotificationTokenInteractor.execute()
                brokerLinkRemoteDataSource.getBrokerLinkDeactivationMessage(user, notificationToken)
            }
            else -> {
                // Other user types get a failure Response instead of an exception. Callers handle
                // it the same way as a failed remote fetch, with no String to show.
                Response.Failure(Throwable("Not available for non branded user"))
            }
        }
    }
}
