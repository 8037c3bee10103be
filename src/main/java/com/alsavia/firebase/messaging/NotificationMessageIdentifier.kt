/*
 * Assigns each notification message type a fixed integer used as the system notification id. A new
 * notification of a given type therefore replaces the one of the same type still shown instead of
 * stacking beside it.
 */
package com.alsavia.firebase.messaging

import com.quanelor.data.notification.AgentNotificationMessage
import com.quanelor.data.notification.ConsumerNotificationMessage
import com.quanelor.data.notification.NotificationMessage

class NotificationMessageIdentifier {

    fun getIdentifier(notificationMessage: NotificationMessage): Int {
        // The when has no else branch, so it must cover every subtype of the sealed message
        // hierarchy, and adding a subtype fails compilation here until it gets an id. For example,
        // two ContactMessages pushes for different contacts both map to 3, so the second replaces
        // the first.
        return when (notificationMessage) {
            is NotificationMessage.EmptyNotification -> NOTIFICATION_ID_EMPTY
            is AgentNotificationMessage.NewLead -> NOTIFICATION_ID_AGENT_NEW_LEAD
            is AgentNotificationMessage.ContactMessages -> NOTIFICATION_ID_AGENT_CONTACT_MESSAGES
            is AgentNotificationMessage.ContactFavorites -> NOTIFICATION_ID_AGENT_CONTACT_FAVORITE
            is AgentNotificationMessage.ContactPossibilities -> NOTIFICATION_ID_AGENT_CONTACT_POSSIBILITY
            is AgentNotificationMessage.ContactDiscarded -> NOTIFICATION_ID_AGENT_CONTACT_DISCARDED
            is ConsumerNotificationMessage.LeadAccepted -> NOTIFICATION_ID_CONSUMER_LEAD_ACCEPTED
            is ConsumerNotificationMessage.AgentMessages -> NOTIFICATION_ID_CONSUMER_AGENT_MESSAGES
            is ConsumerNotificationMessage.AgentSuggestions -> NOTIFICATION_ID_CONSUMER_AGENT_SUGGESTION
            is ConsumerNotificationMessage.AgentFavorites -> NOTIFICATION_ID_CONSUMER_AGENT_FAVORITE
            is ConsumerNotificationMessage.AgentPossibilities -> NOTIFICATION_ID_CONSUMER_AGENT_POSSIBILITY
            is ConsumerNotificationMessage.AgentDiscarded -> NOTIFICATION_ID_CONSUMER_AGENT_DISCARDED
        }
    }

    /**
     * Ids run from 1 to 12 with no duplicates, one per branch above; reusing a value would make
     * two types overwrite each other.
     */
    companion object {
        private const val NOTIFICATION_ID_EMPTY = 1
        private const val NOTIFICATION_ID_AGENT_NEW_LEAD = 2
        private const val NOTIFICATION_ID_AGENT_CONTACT_MESSAGES = 3
        private const val NOTIFICATION_ID_AGENT_CONTACT_FAVORITE = 4
        private const val NOTIFICATION_ID_AGENT_CONTACT_POSSIBILITY = 5
        private const val NOTIFICATION_ID_AGENT_CONTACT_DISCARDED = 6
        private const val NOTIFICATION_ID_CONSUMER_LEAD_ACCEPTED = 7
        private const val NOTIFICATION_ID_CONSUMER_AGENT_MESSAGES = 8
        private const val NOTIFICATION_ID_CONSUMER_AGENT_SUGGESTION = 9
        private const val NOTIFICATION_ID_CONSUMER_AGENT_FAVORITE = 10
        private const val NOTIFICATION_ID_CONSUMER_AGENT_POSSIBILITY = 11
        private const val NOTIFICATION_ID_CONSUMER_AGENT_DISCARDED = 12
    }
}
