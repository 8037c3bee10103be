/*
 * Serializable sealed notification model: each subtype supplies text, badge count and types, level
 * and target menu, with EmptyNotification as the blank case.
 */
package com.quanelor.data.notification

import com.quanelor.data.badges.BadgeType
import com.quanelor.data.menu.MenuId
import kotlinx.serialization.Serializable

@Serializable
sealed class NotificationMessage {
    abstract val title: String
    abstract val body: String
    abstract val badge: Int
    abstract val badgesTypes: List<BadgeType>
    abstract val notificationLevel: NotificationLevel
    abstract val menuId: MenuId

    /**
     * Checks only title and body, so a message with a badge count or menu but no text still counts
     * as empty.
     */
    fun isEmpty(): Boolean = title.isEmpty() && body.isEmpty()

    @Serializable
    object EmptyNotification : NotificationMessage() {
        override val title: String = ""
        override val body: String = ""
        override val badge: Int = 0
        override val badgesTypes: List<BadgeType> = emptyList()
        override val notificationLevel: NotificationLevel = NotificationLevel.NONE
        override val menuId: MenuId = MenuId.UNKNOWN
    }

}
