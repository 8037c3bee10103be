/*
 * Converts stored badge rows into Badge objects and translates BadgeType to and from the lowercase
 * string kept in the type column.
 */
package com.quanelor.datasource.local.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import com.quanelor.datasource.local.db.BadgeModel

class BadgeLocalEntityMapper {
    fun toBadge(localEntity: BadgeModel) : Badge {
        return Badge(
            type = toBadgeType(localEntity.type),
            count = localEntity.count
        )
    }

    /**
     * Any string outside the five known names maps to UNDEFINED, including the 'undefined' written
     * for UNDEFINED, so every type survives a round trip.
     */
    private fun toBadgeType(value: String) : BadgeType =
        when (value) {
            "suggestions" -> BadgeType.SUGGESTIONS
            "leads" -> BadgeType.LEADS
            "contacts" -> BadgeType.CONTACTS
            "message" -> BadgeType.MESSAGE
            "favorite" -> BadgeType.FAVORITE
            else -> BadgeType.UNDEFINED
        }
    /**
     * The when has no else branch, so a new BadgeType value will not compile here until it is
     * given a string.
     */
    fun badgeTypeToString(badgeType: BadgeType) : String =
        when(badgeType) {
            BadgeType.SUGGESTIONS -> "suggestions"
            BadgeType.FAVORITE -> "favorite"
            BadgeType.MESSAGE -> "message"
            BadgeType.LEADS -> "leads"
            BadgeType.CONTACTS -> "contacts"
            BadgeType.UNDEFINED -> "undefined"
        }
}
