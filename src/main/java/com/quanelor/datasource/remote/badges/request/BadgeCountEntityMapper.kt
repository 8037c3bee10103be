/*
 * Turns one field of a decoded BadgeCountEntity into a domain Badge, picking the field that
 * matches the requested BadgeType.
 */
package com.quanelor.datasource.remote.badges.request

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType

class BadgeCountEntityMapper {

    fun toBadge(
        badgeType: BadgeType,
        badgeCountEntity: BadgeCountEntity
    ): Badge {

        // UNDEFINED, the one type with no matching field, falls to else and yields a count of -1.
        val count = when (badgeType) {
            BadgeType.CONTACTS -> badgeCountEntity.contacts
            BadgeType.SUGGESTIONS -> badgeCountEntity.suggestions
            BadgeType.LEADS -> badgeCountEntity.leads
            BadgeType.FAVORITE -> badgeCountEntity.favorites
            BadgeType.MESSAGE -> badgeCountEntity.message
            else -> -1
        }

        return Badge(
            badgeType,
            count
        )
    }
}
