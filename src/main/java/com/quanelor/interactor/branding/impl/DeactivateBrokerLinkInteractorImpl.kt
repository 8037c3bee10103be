/*
 * Deactivates the broker link for the signed-in user through the remote data source. The current
 * user is read first, and only a User.Consumer goes on to the remote call, which gets both the
 * user and its registered notification token.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource
import com.quanelor.interactor.branding.DeactivateBrokerLinkInteractor
import com.quanelor.interactor.notification.token.GetRegisteredNotificationTokenInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

class DeactivateBrokerLinkInteractorImpl(
    private val brokerLinkRemoteDataSource: BrokerLinkRemoteDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val getRegisteredNotificationTokenInteractor: GetRegisteredNotificationTokenInteractor
) : DeactivateBrokerLinkInteractor {

    override suspend fun execute(): Response<Unit> {
        return when (val user = getCurrentUserInteractor.execute()) {
            is User.Consumer -> {
                // The token is fetched only after the user is known to be a consumer, so other
                // user types never trigger the lookup.
                val notificationToken = getRegisteredNotificationTokenInteractor.execute()
                brokerLinkRemoteDataSource.deactivateBrokerLink(user, notificationToken)
            }
            else -> {
                // Other user types get a failure Response rather than an exception, so callers
                // handle it like any remote error.
                Response.Failure(Throwable("Not available for non branded user"))
            }
        }
    }
}
