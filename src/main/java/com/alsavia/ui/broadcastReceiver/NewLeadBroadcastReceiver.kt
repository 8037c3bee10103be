/*
 * Runs the given callback for each received intent whose result code extra is RESULT_OK; the
 * action is not checked here.
 */
package com.alsavia.ui.broadcastReceiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NewLeadBroadcastReceiver(private val onNewLeadReceived: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as 0, which is not RESULT_OK (-1), so such intents are ignored.
        val resultCode = intent.getIntExtra(NewLeadBroadcast.IntentKey.RESULT_CODE.key, 0)
        if (resultCode == Activity.RESULT_OK) {
            onNewLeadReceived.invoke()
        }
    }
}
