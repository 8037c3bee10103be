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

/**
 * Holds the cached count value for contacts with a badge count.
 */
public class ContactBadgeController extends BaseBadgeController {
	private static final String COUNT_PREFS_KEY = "contacts_count_prefs";
	private static final String SYNC_DATE_PREFS_KEY = "contacts_sync_date_prefs";
	private Context mContext;

	private GetBadgeCount mGetContactsBadgeCount;
    private GetBadgeCount.BadgeFilter mCurrentBadgeFilter = GetBadgeCount.BadgeFilter.CONTACTS_WITH_BADGE_COUNT;


    /**
	 * Initializes a new instance of this ContactBadgeController count object
	 * @param context Must not be null
	 */
	public ContactBadgeController(Context context) {
		super(context, COUNT_PREFS_KEY, SYNC_DATE_PREFS_KEY);
		this.mContext = context;
	}

	@Override
	public void updateCount(int count, boolean updateCountCallback) {
		super.updateCount(count, updateCountCallback);
		// After saving, the app icon badge is recomputed.
		BadgeUtil.updateAppBadgeCount();
	}

	@Override
	protected void sendRefreshCountRequest() {
		// Only one request runs at a time. A pending request blocks new ones until its callback
		// clears the field.
		if (mGetContactsBadgeCount == null && GetBadgeCount.canSendBadgeCount()) {
            List<GetBadgeCount.BadgeFilter> badgeFilters = new ArrayList<>();
            badgeFilters.add(mCurrentBadgeFilter);
			mGetContactsBadgeCount = new GetBadgeCount(mContext, badgeFilters, new GetBadgeCount.Response() {
				/**
				 * api response with error code. Returns true so the default handler doesn't handle the error
				 */
				@Override
				public boolean onResponseWithError(GetRequest request, int errorCode, String message, String details) {
					// Clearing the field lets the next refresh send again. Returning true stops
					// the default error dialog, and the cached count stays as it was.
					mGetContactsBadgeCount = null;
					return true;
				}

				/**
				 * @param badgeCountHashMap map of filter and count values
				 */
				@Override
				public void onResponse(GetRequest request, Map<GetBadgeCount.BadgeFilter, Integer> badgeCountHashMap) {
					mGetContactsBadgeCount = null;
                    // If the response has no entry for this filter, the cached count and callbacks
                    // are left unchanged.
                    if (badgeCountHashMap.containsKey(mCurrentBadgeFilter)) {
                        int count = badgeCountHashMap.get(mCurrentBadgeFilter);
                        // Saves with the current time as the sync date, then notifies callbacks.
                        saveCountInSharedPrefs(new Date(), count);
                        updateCountCallback(count);
                    }
				}
			});
			NetworkRequestHelper.getInstance().addToRequestQueue(mGetContactsBadgeCount);
		}
	}
}
