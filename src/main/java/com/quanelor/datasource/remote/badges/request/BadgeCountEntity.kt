/*
 * Holds per-type badge counts decoded from JSON, where messages, favorites and suggestions arrive
 * under short keys.
 */
package com.quanelor.datasource.remote.badges.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BadgeCountEntity(
    @SerialName("msgs")
    var message: Int = 0,
    var leads: Int = 0,
    var contacts: Int = 0,
    @SerialName("favs")
    var favorites: Int = 0,
    @SerialName("suggs")
    var suggestions: Int = 0
)
