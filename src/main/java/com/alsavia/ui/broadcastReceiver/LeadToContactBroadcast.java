/*
 * Builds the lead-to-contact intent: its action is fixed and its only extra is a RESULT_OK result
 * code.
 */
package com.alsavia.ui.broadcastReceiver;

import android.app.Activity;
import android.content.Intent;

public class LeadToContactBroadcast extends Intent {

    public static String BROADCAST_ACTION = "com.alsavia.broadcast.lead_to_contact";

    public LeadToContactBroadcast() {
        super(BROADCAST_ACTION);
        putExtra(IntentKey.RESULT_CODE.getKey(), Activity.RESULT_OK);
    }

    @SuppressWarnings("ALL")
    public enum IntentKey {
        /**
         * Same key string as the result code of the other broadcasts in this package.
         */
        RESULT_CODE("result_code");

        String key;

        IntentKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
