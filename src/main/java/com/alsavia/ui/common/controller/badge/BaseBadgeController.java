package com.alsavia.ui.common.controller.badge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This object is used to store cached count values for different count scenarios and to return the cached value
 * when the UI calls refreshCount
 */
public abstract class BaseBadgeController {

	public interface OnRefreshCountCallback {
		void onCountRefreshed(int count);
	}

	/**
	 * All controllers share one store, so each subclass must pass keys no other controller uses.
	 */
	private static final String SHARED_PREFERENCES_STORE = "badgeSharedPrefs";

	private SharedPreferences mSharedPreferences;
	private String mCountPrefsKey;
	private String mSyncDatePrefsKey;

	/**
	 * Duplicates are allowed: a callback added twice is notified twice, and one remove drops only
	 * one occurrence.
	 */
	private List<OnRefreshCountCallback> mOnRefreshCountCallbackList = new ArrayList<>();

	/**
	 * Use this function to add an on refresh callback function to this observable object
	 */
	public void addOnRefreshCountCallback(OnRefreshCountCallback callback) {
		mOnRefreshCountCallbackList.add(callback);
	}

	/**
	 * Use this function to remove an on refresh callback function from this observable object
	 */
	public void removeOnRefreshCountCallback(OnRefreshCountCallback callback) {
		mOnRefreshCountCallbackList.remove(callback);
	}

	/**
	 * Calls all of the add'l callbacks for this observable object
	 */
	protected void updateCountCallback(int count) {
		if (mOnRefreshCountCallbackList != null) {
			// Callbacks run synchronously on the calling thread, in the order they were added.
			for (OnRefreshCountCallback callback : mOnRefreshCountCallbackList) {
				callback.onCountRefreshed(count);
			}
		}
	}

	/**
	 * Initializes this badge controller
	 * @param countPrefsKey A unique identifier used to store the count within the shared prefs
	 * @param syncDatePrefsKey A unique identifier used to store the last date in which the count was syncrhonized from the API
	 */
	public BaseBadgeController(Context context, String countPrefsKey, String syncDatePrefsKey) {
		mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_STORE, Context.MODE_PRIVATE);
		mCountPrefsKey = countPrefsKey;
		mSyncDatePrefsKey = syncDatePrefsKey;
	}

	public int getCount() {
		return getCountFromSharedPrefs();
	}

	public void clearCachedCount() {
		// Only the count is removed; the last sync date stays stored.
		mSharedPreferences.edit().remove(mCountPrefsKey).apply();
		updateCountCallback(0);
	}

	/**
	 * Returns the current cached value from the shared prefs
	 */
	protected int getCountFromSharedPrefs() {
		// Gives 0 when nothing is stored or after clearCachedCount.
		return mSharedPreferences.getInt(mCountPrefsKey, 0);
	}

	/**
	 * Updates the cached count and sync date from the shared prefs
	 */
	protected void saveCountInSharedPrefs(Date surroundingSyncDate, int count) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		// Stored as epoch milliseconds. surroundingSyncDate must not be null.
		editor.putLong(mSyncDatePrefsKey, surroundingSyncDate.getTime());
		editor.putInt(mCountPrefsKey, count);
		editor.apply();
	}

	/**
	 * A public function that's meant to be used by the UI during a refresh of the badge count data.  The API call
	 * should not go through these functions, the intent is that the refresh data calls are stubbed out so the calling
	 * function doesn't need to worry about the specifics of how the data is loaded.
	 * @param updateCountCallback If trure, then callback will be called with the new count value
	 */
	public void updateCount(int count, boolean updateCountCallback) {
		// The current time becomes the sync date.
		saveCountInSharedPrefs(new Date(), count);

		if (updateCountCallback) {
			updateCountCallback(count);
		}
	}

	/**
	 * This function will go out and make a service call to the server to get the latest badge count data for
	 * this object.  The behaviour of this function is dependent on the type of object used
	 */
	protected abstract void sendRefreshCountRequest();

	/**
	 * This function should always be called to retrive the cached value of this badge controller.   If refreshReportCountsRequest
	 * is passed in as true, then when the service call is preformed, the cached value will be updated
	 */
	public int refreshCount(boolean refreshReportCountsRequest) {
		// Callbacks get the cached value first so the UI can show it at once. A server value
		// arrives later through the same callbacks.
		refreshCountCallbackFromCache();

		if (refreshReportCountsRequest) {
			sendRefreshCountRequest();
		}

		// Returns the cached value. In the shown subclasses the request is only queued here, so
		// its result is not included.
		return getCountFromSharedPrefs();
	}

	public void refreshCountCallbackFromCache() {
		int cachedSurroundingCount = getCountFromSharedPrefs();
		updateCountCallback(cachedSurroundingCount);
	}

	/**
	 * Returns the cached count value immediately
	 */
	public int refreshCount() {
		return refreshCount(false);
	}
}
