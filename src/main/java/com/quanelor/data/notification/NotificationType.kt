/*
 * Enumerates serializable notification kinds for agent and contact sides.
 */
package com.quanelor.data.notification

import kotlinx.serialization.Serializable

@Serializable
enum class NotificationType {
    LEADS,
    LEAD_TO_CONTACT,
    AGENT_MESSAGES,
    AGENT_SUGGESTIONS,
    AGENT_FAVORITES,
    AGENT_POSSIBILITIES,
    AGENT_DISCARDED,
    CONTACT_MESSAGES,
    CONTACT_FAVORITES,
    CONTACT_POSSIBILITIES,
    CONTACT_DISCARDED,
    UNDEFINED;

    /**
     * True for the suggestion, favorite, possibility and discarded kinds on both sides; LEADS,
     * LEAD_TO_CONTACT, both message kinds and UNDEFINED give false.
     */
    fun isFavoriteType(): Boolean = listOf(
        AGENT_SUGGESTIONS,
        AGENT_FAVORITES,
        AGENT_POSSIBILITIES,
        AGENT_DISCARDED,
        CONTACT_FAVORITES,
        CONTACT_POSSIBILITIES,
        CONTACT_DISCARDED,
    ).contains(this)

}
