/*
 * Turns a tapped notification into a stored deep link and then restarts the app at its launcher.
 * The JSON notification payload is read from the intent extras and decoded into a
 * NotificationMessage. When the payload is missing or decodes to null, EmptyNotification is used
 * instead. Every message except LeadAccepted, including that fallback, is turned into a
 * DeepLinkNavigation by the injected factory and saved through the update interactor. The activity
 * then starts LauncherActivity in a cleared task and finishes itself, so the launcher can pick up
 * the saved navigation.
 */
package com.alsavia.firebase.messaging

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.notification.ConsumerNotificationMessage
import com.quanelor.data.notification.NotificationMessage
import com.quanelor.interactor.menus.navigation.DeepLinkNavigationFactory
import com.quanelor.interactor.menus.navigation.UpdateDeepLinkNavigationInteractor
import com.alsavia.ui.LauncherActivity
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject

class NotificationRedirectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val message = getNotificationMessageFromIntent()
        // LeadAccepted is the only case that skips saving; the launcher is still started below.
        if (message !is ConsumerNotificationMessage.LeadAccepted) {
            saveDeepLink(message)
        }

        navigateToLauncher()
    }

    private fun saveDeepLink(notification: NotificationMessage) {
        // The Koin delegates are local, so each dependency is resolved only when this method runs.
        val deepLinkNavigationFactory: DeepLinkNavigationFactory by inject()
        val deepLinkNavigation: DeepLinkNavigation = deepLinkNavigationFactory.create(notification)
        val updateDeepLinkNavigationInteractor: UpdateDeepLinkNavigationInteractor by inject()
        updateDeepLinkNavigationInteractor.execute(deepLinkNavigation)
    }

    private fun getNotificationMessageFromIntent(): NotificationMessage {
        intent.extras?.let { args ->
            val notificationMessageJson = args.getString(NOTIFICATION_MESSAGE_INTENT_KEY)
            notificationMessageJson?.let {
                // A JSON null literal decodes to null here and drops through to the
                // EmptyNotification fallback.
                val notificationMessage = Json.decodeFromString<NotificationMessage?>(notificationMessageJson)
                if (notificationMessage != null) {
                    return notificationMessage
                }
            }
        }

        return NotificationMessage.EmptyNotification
    }

    private fun navigateToLauncher() {
        val launcherIntent = Intent(
            this,
            LauncherActivity::class.java
        )
        launcherIntent.apply {
            // CLEAR_TASK together with NEW_TASK wipes the existing task, so the launcher becomes
            // its root and Back cannot return to stale screens.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(launcherIntent)
        // Finishing right away means this activity never stays on screen or in the back stack.
        this@NotificationRedirectActivity.finish()
    }

    companion object {
        const val NOTIFICATION_MESSAGE_INTENT_KEY = "notification_message"
    }
}
