/*
 * Defines the agent-side notification payloads as a sealed, serializable family of
 * NotificationMessage subclasses. Each subclass carries the shared fields with its own defaults,
 * so a payload missing fields still decodes, to empty strings, badge 0, NotificationLevel.NONE, a
 * preset badge type list and a preset menu id. The concrete class, not any field value, tells the
 * kinds apart.
 */
package com.quanelor.data.notification

import com.quanelor.data.badges.BadgeType
import com.quanelor.data.menu.MenuId
import kotlinx.serialization.Serializable

@Serializable
sealed class AgentNotificationMessage : NotificationMessage() {

    /**
     * The only variant that carries a leadId; its default badge type is LEADS.
     */
    @Serializable
    data class NewLead(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = listOf(BadgeType.LEADS),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.CONTACT_LEAD,
        val leadId: String = "",
    ) : AgentNotificationMessage()

    /**
     * ContactDiscarded, ContactFavorites and ContactPossibilities have identical fields and
     * defaults (CONTACTS, CONTACT_LEAD), so only the discriminator separates them.
     */
    @Serializable
    data class ContactDiscarded(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = listOf(BadgeType.CONTACTS),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.CONTACT_LEAD,
        val contactId: String = "",
    ) : AgentNotificationMessage()

    @Serializable
    data class ContactFavorites(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = listOf(BadgeType.CONTACTS),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.CONTACT_LEAD,
        val contactId: String = "",
    ) : AgentNotificationMessage()

    /**
     * Unlike the other contact variants, defaults to the MESSAGE badge type and
     * MESSAGES_CONVERSATION menu.
     */
    @Serializable
    data class ContactMessages(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = listOf(BadgeType.MESSAGE),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.MESSAGES_CONVERSATION,
        val contactId: String = "",
    ) : AgentNotificationMessage()

    @Serializable
    data class ContactPossibilities(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = listOf(BadgeType.CONTACTS),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.CONTACT_LEAD,
        val contactId: String = "",
    ) : AgentNotificationMessage()
}
