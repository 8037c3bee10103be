/*
 * Maps BadgeType to and from the badge service's string keys, the same names BadgeCountEntity
 * decodes.
 */
package com.quanelor.datasource.remote.badges.request

import com.quanelor.data.badges.BadgeType

class BadgeTypeMapper {

    /**
     * No else branch, so every BadgeType needs a key here.
     */
    fun toServiceKey(badgeType: BadgeType): String {

        return when (badgeType) {
            BadgeType.MESSAGE -> "msgs"
            BadgeType.FAVORITE -> "favs"
            BadgeType.LEADS -> "leads"
            BadgeType.CONTACTS -> "contacts"
            BadgeType.SUGGESTIONS -> "suggs"
            BadgeType.UNDEFINED -> "undefined"
        }
    }

    /**
     * Any unrecognised key, "undefined" included, becomes MESSAGE, so UNDEFINED does not
     * round-trip.
     */
    fun toModel(key: String): BadgeType {
        return when (key) {
            "msgs" -> BadgeType.MESSAGE
            "favs" -> BadgeType.FAVORITE
            "leads" -> BadgeType.LEADS
            "contacts" -> BadgeType.CONTACTS
            "suggs" -> BadgeType.SUGGESTIONS
            else -> BadgeType.MESSAGE
        }
    }
}
