/*
 * Turns a NotificationMessage into an Android system notification. notify drops anything whose
 * level is not PUSH. sendNotification builds the notification with the default sound, the current
 * badge count, an optional title and body, and a tap intent that opens
 * NotificationRedirectActivity carrying the message. It then posts the notification on the default
 * channel under the id that NotificationMessageIdentifier assigns to the message type.
 */
package com.alsavia.firebase.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.quanelor.data.notification.NotificationLevel
import com.quanelor.data.notification.NotificationMessage
import com.quanelor.interactor.badges.GetApplicationBadgeCountInteractor
import com.alsavia.R
import com.alsavia.ui.common.extensionfunctions.putNotificationMessage

/**
 * This class handles the notification display
 *
 */
class NotificationMessageManager(
    private val context: Context,
    private val notificationMessageIdentifier: NotificationMessageIdentifier,
    private val getApplicationBadgeCountInteractor: GetApplicationBadgeCountInteractor
) {
    fun notify(notificationMessage: NotificationMessage) {
        if (notificationMessage.notificationLevel != NotificationLevel.PUSH) {
            return
        }
        sendNotification(notificationMessage)
    }

    private fun sendNotification(notificationMessage: NotificationMessage) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The builder starts without a channel id; the channel is attached by setChannelId below,
        // before build is called.
        val notificationBuilder = NotificationCompat.Builder(context)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setNumber(
                getApplicationBadgeCountInteractor.execute()
            )

        // A blank title or body is left unset rather than shown as empty text.
        notificationMessage.title
            .takeIf { it.isNotBlank() }
            ?.let { notificationBuilder.setContentTitle(it) }

        notificationMessage.body
            .takeIf { it.isNotBlank() }
            ?.let { notificationBuilder.setContentText(it) }

        // We use the current time to avoid pending intent confusion.
        val requestCode: Int = (System.currentTimeMillis() and 0xfffffff).toInt()
        // The request code keeps the low 28 bits of the clock, giving a value from 0 to 268435455
        // that is always a non-negative Int; it repeats about every 74.6 hours.
        notificationBuilder.setContentIntent(
            PendingIntent.getActivity(
                context,
                requestCode,
                createNotificationRedirectIntent(notificationMessage),
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        val channel = NotificationChannel(
            context.getString(R.string.default_notification_channel_id),
            context.getString(R.string.default_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Creating a channel that already exists with this id does not reset its importance, so
        // this call can repeat on every notification.
        notificationManager.createNotificationChannel(channel)
        notificationBuilder.setChannelId(channel.id)

        notificationManager.notify(
            notificationMessageIdentifier.getIdentifier(notificationMessage),
            notificationBuilder.build()
        )
    }

    private fun createNotificationRedirectIntent(notificationMessage: NotificationMessage): Intent =
        Intent(context, NotificationRedirectActivity::class.java).apply {
            // The redirect activity is kept out of the back stack and out of the recents list.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            putNotificationMessage("notification_message", notificationMessage)
        }
}
