/*
 * Translates between notification types and the string keys used as local storage keys. toKey and
 * toEntity reverse each other for every type except UNDEFINED, which toEntity never returns.
 */
package com.quanelor.datasource.local.notification

import com.quanelor.data.notification.NotificationType

class NotificationTypeLocalEntityMapper {
    /**
     * With no else branch, this when must cover each type. The returned keys must stay stable,
     * since stored entries are found only by them.
     */
    fun toKey(type: NotificationType) = when (type) {
        NotificationType.LEADS -> "leads"
        NotificationType.LEAD_TO_CONTACT -> "lead_to_contact"
        NotificationType.AGENT_MESSAGES -> "agent_messages"
        NotificationType.AGENT_SUGGESTIONS -> "agent_suggestions"
        NotificationType.AGENT_FAVORITES -> "agent_favorites"
        NotificationType.AGENT_POSSIBILITIES -> "agent_possibilities"
        NotificationType.AGENT_DISCARDED -> "agent_discarded"
        NotificationType.CONTACT_MESSAGES -> "contact_messages"
        NotificationType.CONTACT_FAVORITES -> "contact_favorites"
        NotificationType.CONTACT_POSSIBILITIES -> "contact_possibilities"
        NotificationType.CONTACT_DISCARDED -> "contact_discarded"
        NotificationType.UNDEFINED -> ""
    }

    /**
     * Returns null for any key not listed, so the result is nullable. A new type needs a matching
     * branch here as well as in toKey.
     */
    fun toEntity(key: String) = when (key) {
        "agent_possibilities" -> NotificationType.AGENT_POSSIBILITIES
        "contact_favorites" -> NotificationType.CONTACT_FAVORITES
        "leads" -> NotificationType.LEADS
        "agent_favorites" -> NotificationType.AGENT_FAVORITES
        "agent_messages" -> NotificationType.AGENT_MESSAGES
        "contact_discarded" -> NotificationType.CONTACT_DISCARDED
        "agent_suggestions" -> NotificationType.AGENT_SUGGESTIONS
        "lead_to_contact" -> NotificationType.LEAD_TO_CONTACT
        "contact_possibilities" -> NotificationType.CONTACT_POSSIBILITIES
        "agent_discarded" -> NotificationType.AGENT_DISCARDED
        "contact_messages" -> NotificationType.CONTACT_MESSAGES
        else -> null
    }
}
