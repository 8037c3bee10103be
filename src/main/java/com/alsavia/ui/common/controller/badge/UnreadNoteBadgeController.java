/*
 * Keeps the unread message badge count up to date. It gives the base controller the preference
 * keys for the count and its sync date, fetches a fresh count from the server, and refreshes the
 * app icon badge after each count update. Only one request is pending at a time, and either
 * response clears it so that a later refresh can send again.
 */
package com.alsavia.ui.common.controller.badge;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.network.GetBadgeCount;
import com.alsavia.ui.utils.BadgeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UnreadNoteBadgeController extends BaseBadgeController {

	private static final String COUNT_PREFS_KEY = "unread_note_count_prefs";
	private static final String SYNC_DATE_PREFS_KEY = "unread_note_sync_date_prefs";
	private Context mContext;

	// GetBadgeCount request object functions
	private GetBadgeCount mGetUnreadNoteCount;
	private GetBadgeCount.BadgeFilter mCurrentBadgeFilter = GetBadgeCount.BadgeFilter.MESSAGES_UNREAD_COUNT;

	public UnreadNoteBadgeController(Context context) {
		super(context, COUNT_PREFS_KEY, SYNC_DATE_PREFS_KEY);
		this.mContext = context;
	}

	@Override
	public void updateCount(int count, boolean updateCountCallback) {
		super.updateCount(count, updateCountCallback);
		// Runs after the base update, so the app icon badge follows the new count.
		BadgeUtil.updateAppBadgeCount();
	}

	/**
	 * Preforms an asynchronous get of the unread message count for the user from the server
	 */
	@Override
	protected void sendRefreshCountRequest() {
		// A non-null request means one is still pending, so this refresh is skipped rather than
		// queued twice.
		if (mGetUnreadNoteCount == null && GetBadgeCount.canSendBadgeCount()) {
            List<GetBadgeCount.BadgeFilter> badgeFilters = new ArrayList<>();
            badgeFilters.add(mCurrentBadgeFilter);
			mGetUnreadNoteCount = new GetBadgeCount(mContext, badgeFilters, new GetBadgeCount.Response() {
				@Override
				public boolean onResponseWithError(GetRequest request, int errorCode, String message, String details) {
					// Clearing on error lets the next refresh retry.
					mGetUnreadNoteCount = null;
					return true;
				}

				@Override
				public void onResponse(GetRequest request, Map<GetBadgeCount.BadgeFilter, Integer> badgeCountHashMap) {
					mGetUnreadNoteCount = null;
					// A response without the unread filter leaves the stored count and sync date
					// untouched.
					if (badgeCountHashMap.containsKey(mCurrentBadgeFilter)) {
                        int count = badgeCountHashMap.get(mCurrentBadgeFilter);
                        saveCountInSharedPrefs(new Date(), count);
                        updateCountCallback(count);
                    }
				}
			});
			NetworkRequestHelper.getInstance().addToRequestQueue(mGetUnreadNoteCount);
		}
	}
}
