/*
 * Downgrades the current consumer's authentication by one step, chosen by user type. A Branded
 * user becomes HalfBranded and keeps its agentId and code; Lead and HalfBranded users move toward
 * Guest; any other user, including an existing Guest, is logged out. Branded and Lead users have
 * their broker link deactivated first. Each stored user change is followed by a notification token
 * registration refresh.
 */
package com.quanelor.interactor.signin.impl

import com.quanelor.data.user.User
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.DeactivateBrokerLinkInteractor
import com.quanelor.interactor.notification.token.RefreshNotificationTokenRegistrationInteractor
import com.quanelor.interactor.signin.DowngradeConsumerAuthenticationInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.UpdateCurrentUserInteractor

internal class DowngradeConsumerAuthenticationInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val updateCurrentUserInteractor: UpdateCurrentUserInteractor,
    private val refreshNotificationTokenRegistrationInteractor: RefreshNotificationTokenRegistrationInteractor,
    private val deactivateBrokerLinkInteractor: DeactivateBrokerLinkInteractor,
    private val logOutInteractor: LogOutInteractor,
) : DowngradeConsumerAuthenticationInteractor {
    override suspend fun execute() {
        // HalfBranded skips broker link deactivation and goes straight to the guest step, unlike
        // Lead.
        when (val user = getCurrentUserInteractor.execute()) {
            is User.Consumer.Branded -> downgradeBrandedToHalfBrandedUser(user)
            is User.Consumer.Lead -> downgradeLeadToGuestUser()
            is User.Consumer.HalfBranded -> downgradeToGuestUser()
            else -> logOutInteractor.execute()
        }
    }

    private suspend fun downgradeBrandedToHalfBrandedUser(user: User.Consumer.Branded) {
        // The agentId and code come from the user value passed in, so deactivating the link first
        // does not affect what the HalfBranded user is built from.
        deactivateBrokerLinkInteractor.execute()
        downgradeToHalfBrandedUser(user.agentId, user.code)
    }

    private suspend fun downgradeLeadToGuestUser() {
        deactivateBrokerLinkInteractor.execute()
        downgradeToGuestUser()
    }

    private suspend fun downgradeToHalfBrandedUser(
        agentId: String,
        code: String,
    ) {
        updateCurrentUserInteractor.execute(User.Consumer.HalfBranded(agentId, code))
        // The refresh is only called after the new HalfBranded user has been stored.
        refreshNotificationTokenRegistrationInteractor.execute()
    }

    // Falls back to a full log out when the app config does not allow guest users.
    private suspend fun downgradeToGuestUser() {
        // A Lead user whose config disallows guests ends up logged out, after its broker link has
        // already been deactivated in downgradeLeadToGuestUser.
        if (getCurrentApplicationConfigInteractor.execute().isBrandingWithGuestAllowed()) {
            updateCurrentUserInteractor.execute(User.Consumer.Guest)
            refreshNotificationTokenRegistrationInteractor.execute()
        } else {
            logOutInteractor.execute()
        }
    }
}
