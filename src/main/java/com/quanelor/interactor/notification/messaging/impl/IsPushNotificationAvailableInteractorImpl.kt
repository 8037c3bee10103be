/*
 * Decides push-notification availability from the current user's type, and consults the branding
 * check only for branded consumers.
 */
package com.quanelor.interactor.notification.messaging.impl

import com.quanelor.data.user.User
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.notification.messaging.IsPushNotificationAvailableInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

class IsPushNotificationAvailableInteractorImpl(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
) : IsPushNotificationAvailableInteractor {

    /**
     * Agents get true without any branding check; any user type matched by neither branch falls
     * through to false.
     */
    override fun execute(): Boolean =
        when (getCurrentUserInteractor.execute()) {
            is User.Agent -> true
            is User.Consumer.Branded -> isBrandingAvailableInteractor.execute()
            else -> false
        }
}
