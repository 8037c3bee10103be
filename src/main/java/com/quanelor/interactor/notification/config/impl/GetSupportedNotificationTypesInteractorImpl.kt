/*
 * Builds the list of notification types to offer, taking the agent path when the application
 * config is an agent config and the consumer path otherwise. Each path returns an empty list when
 * its own availability check fails. Otherwise it returns types in a fixed order, gated by branding
 * or by config subtype, and adds the possibilities type only when that feature permission is
 * allowed.
 */
package com.quanelor.interactor.notification.config.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.notification.NotificationType
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.notification.config.GetSupportedNotificationTypesInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor

class GetSupportedNotificationTypesInteractorImpl(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor
) : GetSupportedNotificationTypesInteractor {

    /**
     * Resolved once on first access and kept for this instance's lifetime, so later execute calls
     * do not see a changed application config.
     */
    private val appConfig: ApplicationConfig by lazy {
        getCurrentApplicationConfigInteractor.execute()
    }

    override fun execute(): List<NotificationType> {
        return if (appConfig is ApplicationConfig.AgentConfig) getAgentSupportedTypes()
        else getConsumerSupportedTypes()
    }

    private fun getAgentSupportedTypes(): List<NotificationType> {
        if(!isAgentPushNotificationAvailable()) return emptyList()
        val supportPortalContentFeatures = isBrandingAvailableInteractor.execute()
        val types= mutableListOf<NotificationType>()

        // Split into two blocks so LEADS sits between messages and the other contact types. For
        // example, branding on with possibilities off yields CONTACT_MESSAGES, LEADS,
        // CONTACT_FAVORITES, CONTACT_DISCARDED, while branding off yields only LEADS.
        if (supportPortalContentFeatures){
            types.add(NotificationType.CONTACT_MESSAGES)
        }
        types.add(NotificationType.LEADS)
        if (supportPortalContentFeatures) {
            types.add(NotificationType.CONTACT_FAVORITES)
            if (isPossibilitiesAvailable()) types.add(NotificationType.CONTACT_POSSIBILITIES)
            types.add(NotificationType.CONTACT_DISCARDED)
        }
        return types
    }

    private fun isAgentPushNotificationAvailable(): Boolean =
        isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE)

    private fun isPossibilitiesAvailable(): Boolean =
        isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE)

    private fun getConsumerSupportedTypes(): List<NotificationType> {
        if(!isConsumerPushNotificationAvailable()) return emptyList()
        val types= mutableListOf<NotificationType>()
        types.add(NotificationType.AGENT_MESSAGES)
        // Gated on the config being a branding consumer config rather than on the branding
        // interactor, which the availability check has already required to be true.
        if (supportPortalContentFeatures()) {
            types.add(NotificationType.AGENT_SUGGESTIONS)
            types.add(NotificationType.AGENT_FAVORITES)
            if (isPossibilitiesAvailable()) types.add(NotificationType.AGENT_POSSIBILITIES)
            types.add(NotificationType.AGENT_DISCARDED)
        }
        return types
    }

    /**
     * Short-circuits, so the current user is fetched only when branding is available.
     */
    private fun isConsumerPushNotificationAvailable(): Boolean =
        isBrandingAvailableInteractor.execute() && getCurrentUserInteractor.execute().hasCompletedConsumerLogin

    private fun supportPortalContentFeatures(): Boolean =
        appConfig is ApplicationConfig.ConsumerConfig.BrandingConfig
}
