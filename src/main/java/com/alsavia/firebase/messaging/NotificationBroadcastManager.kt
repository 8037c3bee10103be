/*
 * Republishes a parsed notification as an in-process LocalBroadcastManager Intent so that open
 * screens can react. broadcast skips empty messages, createBroadcast maps each agent or consumer
 * message type to a broadcast Intent type, and sendBroadcast delivers it while swallowing
 * failures.
 */
package com.alsavia.firebase.messaging

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.notification.AgentNotificationMessage
import com.quanelor.data.notification.ConsumerNotificationMessage
import com.quanelor.data.notification.NotificationMessage
import com.alsavia.ui.broadcastReceiver.LeadToContactBroadcast
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcast
import com.alsavia.ui.broadcastReceiver.NewLeadBroadcast
import com.alsavia.ui.broadcastReceiver.NewMessageBroadcast

class NotificationBroadcastManager(
    private val localBroadcastManager: LocalBroadcastManager
) {
    fun broadcast(notificationMessage: NotificationMessage) {
        // Messages that report themselves empty produce no broadcast.
        if (notificationMessage.isEmpty()) {
            return
        }
        // A null Intent, returned for any type without a mapping below, sends nothing.
        createBroadcast(notificationMessage)?.let {
            sendBroadcast(it)
        }
    }

    private fun sendBroadcast(message: Intent) {
        // Any Throwable is logged at debug level and discarded, so a failed broadcast does not
        // abort the caller's coroutine before the system notification is shown.
        try {
            localBroadcastManager.sendBroadcast(message)
        } catch (throwable: Throwable) {
            Log.d(TAG, "Unable to broadcast message : ${throwable.message}")
        }
    }

    private fun createBroadcast(notificationMessage: NotificationMessage): Intent? {
        // Agent messages carry the contact id from the message, while consumer messages pass an
        // empty contact id. Favorite-related types differ only in the FavoriteStatusType:
        // ContactDiscarded and AgentDiscarded, for example, both yield NewFavoriteBroadcast with
        // REJECTED. EmptyNotification and any other unlisted subtype fall through to null.
        return when (notificationMessage) {
            is AgentNotificationMessage.NewLead -> NewLeadBroadcast(0)
            is AgentNotificationMessage.ContactMessages -> NewMessageBroadcast(notificationMessage.contactId, 0)
            is AgentNotificationMessage.ContactFavorites -> NewFavoriteBroadcast(
                notificationMessage.contactId,
                FavoriteStatusType.FAVORITE
            )
            is AgentNotificationMessage.ContactPossibilities -> NewFavoriteBroadcast(
                notificationMessage.contactId,
                FavoriteStatusType.POSSIBILITY
            )
            is AgentNotificationMessage.ContactDiscarded -> NewFavoriteBroadcast(
                notificationMessage.contactId,
                FavoriteStatusType.REJECTED
            )
            is ConsumerNotificationMessage.LeadAccepted -> LeadToContactBroadcast()
            is ConsumerNotificationMessage.AgentMessages -> NewMessageBroadcast("", 0)
            is ConsumerNotificationMessage.AgentSuggestions -> NewFavoriteBroadcast(
                "",
                FavoriteStatusType.SUGGESTED
            )
            is ConsumerNotificationMessage.AgentFavorites -> NewFavoriteBroadcast(
                "",
                FavoriteStatusType.FAVORITE
            )
            is ConsumerNotificationMessage.AgentPossibilities -> NewFavoriteBroadcast(
                "",
                FavoriteStatusType.POSSIBILITY
            )
            is ConsumerNotificationMessage.AgentDiscarded -> NewFavoriteBroadcast(
                "",
                FavoriteStatusType.REJECTED
            )
            else -> null
        }
    }
}

/**
 * Log tag used by sendBroadcast.
 */
private const val TAG = "NotificationBroadcastManager"
