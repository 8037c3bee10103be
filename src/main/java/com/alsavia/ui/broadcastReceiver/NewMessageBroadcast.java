/*
 * Builds the new-message intent: a fixed action with a RESULT_OK result code, the given contact id
 * and the given total unread count.
 */
package com.alsavia.ui.broadcastReceiver;

import android.app.Activity;
import android.content.Intent;

public class NewMessageBroadcast extends Intent {

    public static String BROADCAST_ACTION = "com.alsavia.broadcast.new_message";

    public NewMessageBroadcast(String contactId, int totalUnreadCount) {
        super(BROADCAST_ACTION);
        putExtra(IntentKey.RESULT_CODE.getKey(), Activity.RESULT_OK);
        // A null contact id is stored as given, and readers then get null for it.
        putExtra(IntentKey.CONTACT_ID.getKey(), contactId);
        putExtra(IntentKey.TOTAL_UNREAD_COUNT.getKey(), totalUnreadCount);
    }

    @SuppressWarnings("ALL")
    public enum IntentKey {
        RESULT_CODE("result_code"),
        CONTACT_ID("contact_id"),
        /**
         * result_code and total_unread_count use the same key strings as NewLeadBroadcast.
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
