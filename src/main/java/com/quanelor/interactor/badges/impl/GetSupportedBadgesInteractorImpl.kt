/*
 * Decides which badge types apply by branching on the current application config. Agent configs
 * get CONTACTS, then LEADS and MESSAGE when their separate checks pass. Consumer configs get a
 * fixed trio, but only for branded consumers. The list is rebuilt from the four injected
 * interactors on every call, and nothing is cached.
 */
package com.quanelor.interactor.badges.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.user.User
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.badges.GetSupportedBadgesInteractor
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

class GetSupportedBadgesInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
) : GetSupportedBadgesInteractor {
    override fun execute(): List<BadgeType> {
        // The when is an expression with no else branch, so each ApplicationConfig subtype needs a
        // case here.
        return when (getCurrentApplicationConfigInteractor.execute()) {
            is ApplicationConfig.ConsumerConfig -> getSupportedBadgeTypesForConsumer()
            is ApplicationConfig.AgentConfig -> getSupportedBadgeTypesForAgent()
        }
    }

    /**
     * Order follows the appends; with LEADS allowed and branding unavailable, the result is
     * [CONTACTS, LEADS].
     */
    private fun getSupportedBadgeTypesForAgent(): List<BadgeType> {
        val supportedBadges = mutableListOf<BadgeType>()

        supportedBadges += BadgeType.CONTACTS

        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.LEADS)) {
            supportedBadges += BadgeType.LEADS
        }

        if (isBrandingAvailableInteractor.execute()) {
            supportedBadges += BadgeType.MESSAGE
        }

        return supportedBadges
    }

    /**
     * Any user that is not User.Consumer.Branded gets an empty list, which makes
     * InitializeBadgesInteractorImpl return a Failure.
     */
    private fun getSupportedBadgeTypesForConsumer(): List<BadgeType> {
        val user = getCurrentUserInteractor.execute()

        if (user is User.Consumer.Branded) {
            return listOf(BadgeType.MESSAGE, BadgeType.SUGGESTIONS, BadgeType.FAVORITE)
        }

        return emptyList()
    }
}
