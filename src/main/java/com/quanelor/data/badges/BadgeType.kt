/*
 * Serializable badge kinds; Badge falls back to UNDEFINED when no type is given.
 */
package com.quanelor.data.badges

import kotlinx.serialization.Serializable

@Serializable
enum class BadgeType {
    MESSAGE,
    FAVORITE,
    LEADS,
    CONTACTS,
    SUGGESTIONS,
    UNDEFINED
}
