/*
 * Receives the new-favorite broadcast and passes its contact id and status to the listener given
 * at construction. Nothing is forwarded when no listener was supplied or when the result code is
 * anything other than RESULT_OK.
 */
package com.alsavia.ui.broadcastReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanelor.data.listing.favorite.FavoriteStatusType;

public class NewFavoriteBroadcastReceiver extends BroadcastReceiver {

    private OnReceiveListener mOnReceiveListener;

    public NewFavoriteBroadcastReceiver(OnReceiveListener onReceiveListener) {
        mOnReceiveListener = onReceiveListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mOnReceiveListener != null) {
            // An intent without the result-code extra falls back to RESULT_CANCELED and is
            // ignored.
            int resultCode = intent.getIntExtra(NewFavoriteBroadcast.IntentKey.RESULT_CODE.getKey(), Activity.RESULT_CANCELED);
            if (resultCode == Activity.RESULT_OK) {
                // Either value can be null here, because the sender only adds them when present;
                // the listener receives them unchanged.
                String contactId = intent.getStringExtra(NewFavoriteBroadcast.IntentKey.CONTACT_ID.getKey());
                FavoriteStatusType favoriteStatusType = (FavoriteStatusType) intent.getSerializableExtra(NewFavoriteBroadcast.IntentKey.FAVORITE_STATUS.getKey());
                mOnReceiveListener.onReceived(contactId, favoriteStatusType);
            }
        }
    }

    public interface OnReceiveListener {
        void onReceived(String contactId, FavoriteStatusType favoriteStatusType);
    }
}
