/*
 * Receives Firebase Cloud Messaging callbacks and hands each one to a fresh coroutine on the IO
 * dispatcher. A new token triggers re-registration through an interactor. An incoming message's
 * data map is converted to JSON, mapped to a remote entity and turned into a domain
 * NotificationMessage. That message then flows through badge refresh, lead-to-contact handling, a
 * local broadcast and finally a system notification, in that order. Collaborators are looked up
 * from Koin where they are used rather than held as fields.
 */
package com.alsavia.firebase.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quanelor.data.notification.ConsumerNotificationMessage
import com.quanelor.data.notification.NotificationMessage
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.notification.NotificationMessageFactory
import com.quanelor.datasource.remote.notification.NotificationMessageRemoteEntityMapper
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.interactor.branding.ValidateBrokerLinkInteractor
import com.quanelor.interactor.notification.token.RefreshNotificationTokenRegistrationInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.koin.java.KoinJavaComponent

/**
 * This class handles all messages sent from Firebase
 *
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(pNewToken: String) {
        // Registration runs in its own coroutine so the callback returns without waiting for it.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            val refreshNotificationTokenRegistrationInteractor = KoinJavaComponent.inject<RefreshNotificationTokenRegistrationInteractor>(
                RefreshNotificationTokenRegistrationInteractor::class.java
            ).value
            refreshNotificationTokenRegistrationInteractor.execute()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            val notificationMessage = convertToNotificationMessage(remoteMessage)
            // These steps run one after another in this coroutine. Badges are updated before
            // sendNotificationMessage builds the notification, whose number comes from the
            // application badge count. An exception in any step skips the steps after it.
            refreshBadges(notificationMessage)
            handleLeadConversionToContact(notificationMessage)
            broadcastNotificationEvent(notificationMessage)
            sendNotificationMessage(notificationMessage)
        }
    }

    /**
     * Only LeadAccepted messages act here, and the lazily injected interactors are resolved only
     * when first used.
     */
    private suspend fun handleLeadConversionToContact(notification: NotificationMessage) {
        if (notification is ConsumerNotificationMessage.LeadAccepted) {
            val getCurrentUser by KoinJavaComponent.inject<GetCurrentUserInteractor>(GetCurrentUserInteractor::class.java)
            val validateAgentLink by KoinJavaComponent.inject<ValidateBrokerLinkInteractor>(ValidateBrokerLinkInteractor::class.java)
            // A null or non-consumer current user ends the method without validating the broker
            // link.
            val consumer = getCurrentUser.execute() as? User.Consumer ?: return
            validateAgentLink.execute(consumer)
        }
    }

    private fun convertToNotificationMessage(remoteMessage: RemoteMessage): NotificationMessage {
        // Serializes the string-to-string data map into a JsonElement, a JSON object with the same
        // keys and values, which the mapper and then the factory from Koin turn into a domain
        // message.
        return Json
            .encodeToJsonElement(
                Json.serializersModule.serializer<Map<String, String>>(),
                remoteMessage.data
            )
            .let {
                NotificationMessageRemoteEntityMapper().toRemoteEntity(it)
            }
            .let {
                KoinJavaComponent.inject<NotificationMessageFactory>(NotificationMessageFactory::class.java)
                    .value
                    .create(it)
            }
    }

    private fun broadcastNotificationEvent(notificationMessage: NotificationMessage) {
        val notificationBroadcastManager by KoinJavaComponent.inject<NotificationBroadcastManager>(NotificationBroadcastManager::class.java)
        notificationBroadcastManager.broadcast(notificationMessage)
    }

    private suspend fun refreshBadges(notificationMessage: NotificationMessage) {
        val updateBadgeInteractor by KoinJavaComponent.inject<UpdateBadgeInteractor>(UpdateBadgeInteractor::class.java)
        // With an empty badge list the interactor is never called, and because the delegate is
        // lazy, Koin is not queried either.
        if (notificationMessage.badgesTypes.isNotEmpty()) {
            updateBadgeInteractor.execute(notificationMessage.badgesTypes)
        }
    }

    private fun sendNotificationMessage(notificationMessage: NotificationMessage) {
        val notificationMessageManager by KoinJavaComponent.inject<NotificationMessageManager>(NotificationMessageManager::class.java)
        notificationMessageManager.notify(notificationMessage)
    }
}
