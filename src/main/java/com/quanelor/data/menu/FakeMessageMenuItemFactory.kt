/*
 * Builds a message-conversation menu item that is flagged as fake and carries a message badge.
 */
package com.quanelor.data.menu

import com.quanelor.data.badges.BadgeType

class FakeMessageMenuItemFactory {

    fun create(): MenuItem {
        return MenuItem(
            key = MenuId.MESSAGES_CONVERSATION,
            badges = listOf(BadgeType.MESSAGE),
            isFake = true
        )
    }
}
