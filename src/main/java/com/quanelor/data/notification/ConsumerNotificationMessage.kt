/*
 * Models the push messages a consumer can receive as a closed set of six serializable payloads,
 * each overriding the same six NotificationMessage properties. Every property has a default, so
 * kotlinx.serialization can still decode a payload that omits any field. The variants differ only
 * in which menu and badge types those defaults pick.
 */
package com.quanelor.data.notification

import com.quanelor.data.badges.BadgeType
import com.quanelor.data.menu.MenuId
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, a when over its subclasses can be exhaustive without an else
 * branch.
 */
sealed class ConsumerNotificationMessage : NotificationMessage() {
    /**
     * Defaults to MenuId.UNKNOWN with no badge types; it is the only variant with no concrete
     * default menu.
     */
    @Serializable
    data class LeadAccepted(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = emptyList(),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.UNKNOWN,
    ) : ConsumerNotificationMessage()

    /**
     * Its defaults match AgentFavorites and AgentPossibilities, so only the class tells these
     * three apart; data-class equality also checks the class, so equal fields across them still
     * compare unequal.
     */
    @Serializable
    data class AgentDiscarded(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = emptyList(),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.FAVORITES,
    ) : ConsumerNotificationMessage()

    /**
     * Decoding an empty object gives badge type MESSAGE and the MESSAGES menu.
     */
    @Serializable
    data class AgentMessages(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = listOf(
            BadgeType.MESSAGE
        ),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.MESSAGES,
    ) : ConsumerNotificationMessage()

    /**
     * Defaults to the FAVORITES menu with no badge types.
     */
    @Serializable
    data class AgentFavorites(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = emptyList(),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.FAVORITES,
    ) : ConsumerNotificationMessage()

    /**
     * Defaults to the FAVORITES menu with no badge types.
     */
    @Serializable
    data class AgentPossibilities(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = emptyList(),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.FAVORITES,
    ) : ConsumerNotificationMessage()

    /**
     * Defaults to badge type SUGGESTIONS and the MY_AGENT menu.
     */
    @Serializable
    data class AgentSuggestions(
        override val title: String = "",
        override val body: String = "",
        override val badge: Int = 0,
        override val badgesTypes: List<BadgeType> = listOf(
            BadgeType.SUGGESTIONS
        ),
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE,
        override val menuId: MenuId = MenuId.MY_AGENT,
    ) : ConsumerNotificationMessage()
}
