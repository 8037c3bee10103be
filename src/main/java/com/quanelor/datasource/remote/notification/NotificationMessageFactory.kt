/*
 * Turns a raw remote notification into a typed NotificationMessage. It first picks the agent or
 * consumer mapping from the current application config, then chooses a builder from the action
 * string. Each builder copies title, body and badge, sets a fixed list of badge types, and looks
 * up the display level for its NotificationType in the stored notification configs. Agent messages
 * also carry a contact or lead id, while consumer messages carry no id. Unknown actions become
 * EmptyNotification rather than failing.
 */
package com.quanelor.datasource.remote.notification

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.notification.AgentNotificationMessage
import com.quanelor.data.notification.ConsumerNotificationMessage
import com.quanelor.data.notification.NotificationLevel
import com.quanelor.data.notification.NotificationMessage
import com.quanelor.data.notification.NotificationType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.notification.config.GetNotificationConfigsInteractor

internal class NotificationMessageFactory(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getNotificationConfigsInteractor: GetNotificationConfigsInteractor
) {

    /**
     * The application config is read on every call, so each message follows whichever config is
     * current at that moment. Only AgentConfig selects the agent mapping, and every other config
     * falls through to the consumer mapping.
     */
    fun create(notification: NotificationMessageRemoteEntity): NotificationMessage =
        when(getCurrentApplicationConfigInteractor.execute()) {
            is ApplicationConfig.AgentConfig -> createAgentNotificationMessage(notification)
            else -> createConsumerNotificationMessage(notification)
        }

    /**
     * Maps agent-side actions to agent messages.
     */
    private fun createAgentNotificationMessage(
        notification: NotificationMessageRemoteEntity
    ): NotificationMessage {
        // The action is matched as an exact, case-sensitive string. For example, "new_leads"
        // misses the "NEW_LEADS" branch and yields EmptyNotification.
        return when (notification.action) {
            "NEW_BROKER_POSSIBILITIES" -> createContactPossibilitiesNotification(notification)
            "NEW_MESSAGE" -> createContactMessagesNotification(notification)
            "NEW_LEADS" -> createNewLeadNotification(notification)
            "NEW_BROKER_FAVORITES" -> createContactFavoritesNotification(notification)
            "NEW_BROKER_DISCARDED" -> createContactDiscardedNotification(notification)
            else -> NotificationMessage.EmptyNotification
        }
    }

    /**
     * Maps consumer-side actions to consumer messages.
     */
    private fun createConsumerNotificationMessage(
        notification: NotificationMessageRemoteEntity
    ): NotificationMessage {
        // "NEW_MESSAGE" also appears in the agent mapping, but here it builds AgentMessages
        // instead of ContactMessages. The application config alone decides which meaning applies
        // to the same action.
        return when (notification.action) {
            "NEW_MESSAGE" -> createAgentMessagesNotification(notification)
            "NEW_CLIENT_DISCARDED" -> createAgentDiscardedNotification(notification)
            "NEW_SUGGESTED" -> createAgentSuggestionsNotification(notification)
            "NEW_CLIENT_POSSIBILITIES" -> createAgentPossibilitiesNotification(notification)
            "NEW_CLIENT_FAVORITES" -> createAgentFavoritesNotification(notification)
            "LEAD_TO_CONTACT" -> createLeadAcceptedNotification(notification)
            else -> NotificationMessage.EmptyNotification
        }
    }

    // region Agent Messages Creation
    private fun createNewLeadNotification(notification: NotificationMessageRemoteEntity) =
        AgentNotificationMessage.NewLead(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.LEADS),
            notificationLevel = getNotificationLevel(NotificationType.LEADS),
            leadId = notification.leadId
        )

    /**
     * Uses the MESSAGE badge type and keeps the contact id so the message can refer to that
     * contact.
     */
    private fun createContactMessagesNotification(notification: NotificationMessageRemoteEntity) =
        AgentNotificationMessage.ContactMessages(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.MESSAGE),
            notificationLevel = getNotificationLevel(NotificationType.CONTACT_MESSAGES),
            contactId = notification.contactId
        )

    /**
     * Uses the CONTACTS badge type, which the possibilities and discarded builders below share.
     */
    private fun createContactFavoritesNotification(notification: NotificationMessageRemoteEntity) =
        AgentNotificationMessage.ContactFavorites(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.CONTACTS),
            notificationLevel = getNotificationLevel(NotificationType.CONTACT_FAVORITES),
            contactId = notification.contactId
        )

    /**
     * Same shape as the favorites builder, but it reads the level for CONTACT_POSSIBILITIES.
     */
    private fun createContactPossibilitiesNotification(notification: NotificationMessageRemoteEntity) =
        AgentNotificationMessage.ContactPossibilities(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.CONTACTS),
            notificationLevel = getNotificationLevel(NotificationType.CONTACT_POSSIBILITIES),
            contactId = notification.contactId
        )

    /**
     * Same shape as the favorites builder, but it reads the level for CONTACT_DISCARDED.
     */
    private fun createContactDiscardedNotification(notification: NotificationMessageRemoteEntity) =
        AgentNotificationMessage.ContactDiscarded(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.CONTACTS),
            notificationLevel = getNotificationLevel(NotificationType.CONTACT_DISCARDED),
            contactId = notification.contactId
        )
    // endregion

    // region Consumer Messages Creation
    private fun createLeadAcceptedNotification(notification: NotificationMessageRemoteEntity) = ConsumerNotificationMessage.LeadAccepted(
        title = notification.title,
        body = notification.body,
        badge = notification.badge,
        badgesTypes = listOf(BadgeType.MESSAGE, BadgeType.SUGGESTIONS, BadgeType.FAVORITE),
        notificationLevel = getNotificationLevel(NotificationType.LEAD_TO_CONTACT)
    )

    /**
     * Sets only the MESSAGE badge type. The lead-accepted builder above is the only consumer
     * builder that sets more than one badge type.
     */
    private fun createAgentMessagesNotification(notification: NotificationMessageRemoteEntity) =
        ConsumerNotificationMessage.AgentMessages(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.MESSAGE),
            notificationLevel = getNotificationLevel(NotificationType.AGENT_MESSAGES)
        )

    /**
     * Sets the SUGGESTIONS badge type and reads the AGENT_SUGGESTIONS level.
     */
    private fun createAgentSuggestionsNotification(notification: NotificationMessageRemoteEntity) =
        ConsumerNotificationMessage.AgentSuggestions(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.SUGGESTIONS),
            notificationLevel = getNotificationLevel(NotificationType.AGENT_SUGGESTIONS)
        )

    /**
     * Sets the FAVORITE badge type and reads the AGENT_FAVORITES level.
     */
    private fun createAgentFavoritesNotification(notification: NotificationMessageRemoteEntity) =
        ConsumerNotificationMessage.AgentFavorites(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.FAVORITE),
            notificationLevel = getNotificationLevel(NotificationType.AGENT_FAVORITES)
        )

    /**
     * Sets the FAVORITE badge type, like the favorites builder, and reads the AGENT_POSSIBILITIES
     * level.
     */
    private fun createAgentPossibilitiesNotification(notification: NotificationMessageRemoteEntity) =
        ConsumerNotificationMessage.AgentPossibilities(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.FAVORITE),
            notificationLevel = getNotificationLevel(NotificationType.AGENT_POSSIBILITIES)
        )

    /**
     * Sets the FAVORITE badge type and reads the AGENT_DISCARDED level.
     */
    private fun createAgentDiscardedNotification(notification: NotificationMessageRemoteEntity) =
        ConsumerNotificationMessage.AgentDiscarded(
            title = notification.title,
            body = notification.body,
            badge = notification.badge,
            badgesTypes = listOf(BadgeType.FAVORITE),
            notificationLevel = getNotificationLevel(NotificationType.AGENT_DISCARDED)
        )
    // endregion

    private fun getNotificationLevel(type: NotificationType): NotificationLevel {
        // The configs are fetched again for every message, and the first entry whose type matches
        // supplies the level, so a later duplicate entry is ignored. If no entry matches, the
        // level defaults to PUSH. For example, with configs holding only AGENT_MESSAGES, a
        // CONTACT_MESSAGES lookup returns PUSH.
        return getNotificationConfigsInteractor
            .execute()
            .firstOrNull { it.type == type }
            ?.level ?: NotificationLevel.PUSH
    }

}
