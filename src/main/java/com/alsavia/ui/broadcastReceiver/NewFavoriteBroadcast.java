/*
 * Builds the broadcast Intent that announces a contact's new favorite status under a fixed action
 * string. It always stores RESULT_OK as the result code, and adds the contact id and the status
 * only when they are non-empty and non-null, so receivers must cope with either extra being
 * absent.
 */
package com.alsavia.ui.broadcastReceiver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quanelor.data.listing.favorite.FavoriteStatusType;

public class NewFavoriteBroadcast extends Intent {

    public static String BROADCAST_ACTION = "com.alsavia.broadcast.new_favorite";

    public NewFavoriteBroadcast(String contactId, FavoriteStatusType newFavoriteStatus) {
        super(BROADCAST_ACTION);
        putExtra(IntentKey.RESULT_CODE.getKey(), Activity.RESULT_OK);
        if (!TextUtils.isEmpty(contactId)) {
            putExtra(IntentKey.CONTACT_ID.getKey(), contactId);
        }
        if (newFavoriteStatus != null) {
            putExtra(IntentKey.FAVORITE_STATUS.getKey(), newFavoriteStatus);
        }
    }

    /**
     * These key strings are also read by NewFavoriteBroadcastReceiver, so renaming one changes
     * both sides at once.
     */
    @SuppressWarnings("ALL")
    public enum IntentKey {
        RESULT_CODE("result_code"),
        CONTACT_ID("contact_id"),
        FAVORITE_STATUS("favorite_status");

        String key;

        IntentKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
