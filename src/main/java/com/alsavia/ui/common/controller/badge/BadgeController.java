package com.alsavia.ui.common.controller.badge;

import android.content.Context;

import com.alsavia.ui.utils.BadgeUtil;

/**
 * Central controller for all of the badge count objects
 * Call initInstance to initialize this controller, then call getInstance to get the singleton instance of this
 * controller.   As a general rule, badge counts should be refreshed from the controller via refreshCount(boolean) and
 * should be updated from inside the API call through updateCount(int, boolean).
 */
public class BadgeController {

	/**
	 * These fields are static, so every BadgeController instance shares the same context and child
	 * controllers.
	 */
	private static Context mContext;

	private static BadgeController mInstance;

	private static MyAgentSuggestedBadgeController mMyAgentSuggestedBadgeController;
	private static NewLeadBadgeController mNewLeadBadgeController;
	private static UnreadNoteBadgeController mUnreadNoteBadgeController;
	private static ContactBadgeController mContactBadgeController;

	/**
	 * Initializes this controller.  Call this function before calling getInstance
	 */
	public static void initInstance(Context context) {
		// Later calls are ignored, so the first context wins. The application context keeps the
		// static field from holding an Activity.
		if (mInstance == null) {
			mInstance = new BadgeController(context.getApplicationContext());
		}
	}

	/**
	 * Returns the singleton instance of the BadgeController
	 */
	public synchronized static BadgeController getInstance() {
		// Returns null until initInstance has run.
		return mInstance;
	}

	/**
	 * Replaces the static context that all instances share.
	 */
	public BadgeController(Context context) {
		mContext = context;
	}

	/**
	 * Clears out all of the badge count caches
	 */
	public void clearAllBadgeCache() {
		// This builds any child controller that does not exist yet. Each clear also notifies that
		// controller's callbacks with 0.
		getMyAgentSuggestedBadgeController().clearCachedCount();
		getNewLeadBadgeController().clearCachedCount();
		getUnreadNoteBadgeController().clearCachedCount();
		getContactBadgeController().clearCachedCount();

		// Also clears the app icon badge.
		BadgeUtil.removeAppBadgeCount();
	}

	/**
	 * Created on first use and kept in a static field after that.
	 */
	public MyAgentSuggestedBadgeController getMyAgentSuggestedBadgeController() {
		if (mMyAgentSuggestedBadgeController == null) {
			mMyAgentSuggestedBadgeController = new MyAgentSuggestedBadgeController(mContext);
		}
		return mMyAgentSuggestedBadgeController;
	}

	public NewLeadBadgeController getNewLeadBadgeController() {
		if (mNewLeadBadgeController == null) {
			mNewLeadBadgeController = new NewLeadBadgeController(mContext);
		}
		return mNewLeadBadgeController;
	}

	/**
	 * returns the badge count controller object that holds the count for the number of contacts with unread notes
	 */
	public UnreadNoteBadgeController getUnreadNoteBadgeController() {
		if (mUnreadNoteBadgeController == null) {
			mUnreadNoteBadgeController = new UnreadNoteBadgeController(mContext);
		}
		return mUnreadNoteBadgeController;
	}

	/**
	 * returns the badge count controller object that holds the count for contacts with a badge
	 */
	public ContactBadgeController getContactBadgeController() {
		if (mContactBadgeController == null) {
			mContactBadgeController = new ContactBadgeController(mContext);
		}
		return mContactBadgeController;
	}
}
