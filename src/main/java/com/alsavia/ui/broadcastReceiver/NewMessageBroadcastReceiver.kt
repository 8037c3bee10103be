/*
 * Forwards successful new-message broadcasts to a listener, passing the contact id and total
 * unread count read from the intent extras.
 */
package com.alsavia.ui.broadcastReceiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NewMessageBroadcastReceiver(
    private val onReceiveListener: OnReceiveListener
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val resultCode = intent.getIntExtra(NewMessageBroadcast.IntentKey.RESULT_CODE.key, 0)
        if (resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to an empty contact id and an unread count of 0, so the
            // listener always receives non-null values.
            val contactId = intent.getStringExtra(NewMessageBroadcast.IntentKey.CONTACT_ID.key) ?: ""
            val totalUnreadCount = intent.getIntExtra(NewMessageBroadcast.IntentKey.TOTAL_UNREAD_COUNT.key, 0)
            onReceiveListener.onReceived(contactId, totalUnreadCount)
        }
    }

    fun interface OnReceiveListener {
        fun onReceived(contactId: String, totalUnreadCount: Int)
    }
}
