/*
 * Builds the new-lead intent: a fixed action, a RESULT_OK result code and the total unread count
 * the sender gives.
 */
package com.alsavia.ui.broadcastReceiver;

import android.app.Activity;
import android.content.Intent;

public class NewLeadBroadcast extends Intent {

    public static String BROADCAST_ACTION = "com.alsavia.broadcast.new_lead";

    public NewLeadBroadcast(int totalUnreadCount) {
        super(BROADCAST_ACTION);
        // NewLeadBroadcastReceiver acts only when this extra equals RESULT_OK.
        putExtra(IntentKey.RESULT_CODE.getKey(), Activity.RESULT_OK);
        putExtra(IntentKey.TOTAL_UNREAD_COUNT.getKey(), totalUnreadCount);
    }

    @SuppressWarnings("ALL")
    public enum IntentKey {
        RESULT_CODE("result_code"),
        /**
         * Same key string as NewMessageBroadcast's unread count.
         */
        TOTAL_UNREAD_COUNT("total_unread_count");

        String key;

        IntentKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
