package com.alsavia.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Date;

/**
 * Easy access to settings.
 */
public class SettingsHelper {
    private static final int LIMIT_MAX_SEARCH_DISTANCE_DEFAULT = 25000;
    private static final int LIMIT_MAX_SEARCH_MUNICIPALITIES_DEFAULT = 15;
    private static final String SHARED_PREFERENCES_APP_STATE = "appState";
    private static SettingsHelper mInstance = null;
    /**
     * Set only by the constructor. Every static accessor below dereferences it, so initInstance
     * must run before any of them is called.
     */
    private static SharedPreferences mAppStateSettings = null;

    private SettingsHelper(final Context context) {
        super();
        mAppStateSettings = context.getSharedPreferences(SHARED_PREFERENCES_APP_STATE, Context.MODE_PRIVATE);
    }

    public static void initInstance(Context context) {
        // Uses the application context so the singleton never holds on to an Activity.
        if (mInstance == null) {
            // Create the instance
            mInstance = new SettingsHelper(context.getApplicationContext());
        }
    }

    public static synchronized SettingsHelper getInstance() {
        return mInstance;
    }

    public static void saveWebMessageLastSyncDate(Date date) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        editor.putLong(AppStateKey.WEB_MESSAGES_LAST_SYNC_DATE.name(), date.getTime());
        // apply() writes to disk asynchronously, but later reads in this process already see the
        // new value.
        editor.apply();
    }

    public static Date getWebMessageLastSyncDate() {
        // -1 marks "never synced". clearWebMessageLastSyncDate removes the key, so this returns
        // null again.
        Long lastSyncDateMillini = mAppStateSettings.getLong(AppStateKey.WEB_MESSAGES_LAST_SYNC_DATE.name(), -1);

        Date lastSyncDate = null;

        if (lastSyncDateMillini != -1) {
            lastSyncDate = new Date(lastSyncDateMillini);
        }

        return lastSyncDate;
    }

    public static void clearWebMessageLastSyncDate() {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        editor.remove(AppStateKey.WEB_MESSAGES_LAST_SYNC_DATE.name());
        editor.apply();
    }

    public static String getFacebookAppId() {
        return mAppStateSettings.getString(AppStateKey.FACEBOOK_APP_ID.name(), null);
    }

    public static void saveFacebookAppId(String facebookAppId) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();

        // Null or empty removes the key, so getFacebookAppId then returns null rather than an
        // empty string.
        if (!(TextUtils.isEmpty(facebookAppId))) {
            editor.putString(AppStateKey.FACEBOOK_APP_ID.name(), facebookAppId);
        } else {
            editor.remove(AppStateKey.FACEBOOK_APP_ID.name());
        }

        editor.apply();
    }

    public static boolean isPrivateNoteOnServer() {
        // Defaults to true until a value has been saved.
        return mAppStateSettings.getBoolean(AppStateKey.IS_PRIVATE_NOTES_ON_SERVER.name(), true);
    }

    public static void saveIsPrivateNoteOnServer(boolean isPrivateNoteOnServer) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        editor.putBoolean(AppStateKey.IS_PRIVATE_NOTES_ON_SERVER.name(), isPrivateNoteOnServer);
        editor.apply();
    }

    public static void clearFacebookAppId() {
        saveFacebookAppId(null);
    }

    public static int getLimitMaxSearchMunicipalities() {
        return mAppStateSettings.getInt(AppStateKey.LIMIT_MAX_SEARCH_MUNICIPALITIES.name(), LIMIT_MAX_SEARCH_MUNICIPALITIES_DEFAULT);
    }

    public static void saveLimitMaxSearchMunicipalities(int maxSearchMunicipalities) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Negative values remove the key, so the getter falls back to the default of 15. Zero is
        // stored as is.
        if (maxSearchMunicipalities >= 0) {
            editor.putInt(AppStateKey.LIMIT_MAX_SEARCH_MUNICIPALITIES.name(), maxSearchMunicipalities);
        } else {
            editor.remove(AppStateKey.LIMIT_MAX_SEARCH_MUNICIPALITIES.name());
        }
        editor.apply();
    }

    public static int getLimitMaxSearchDistance() {
        return mAppStateSettings.getInt(AppStateKey.LIMIT_MAX_SEARCH_DISTANCE.name(), LIMIT_MAX_SEARCH_DISTANCE_DEFAULT);
    }

    public static void saveLimitMaxSearchDistance(int maxSearchDistance) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Negative values remove the key, so the getter falls back to the default of 25000. Zero
        // is stored as is.
        if (maxSearchDistance >= 0) {
            editor.putInt(AppStateKey.LIMIT_MAX_SEARCH_DISTANCE.name(), maxSearchDistance);
        } else {
            editor.remove(AppStateKey.LIMIT_MAX_SEARCH_DISTANCE.name());
        }
        editor.apply();
    }

    /**
     * The constant names are the stored keys, so renaming one orphans values already saved under
     * the old name.
     */
    private enum AppStateKey {
        MLS_NUMBERS,
        WEB_MESSAGES_LAST_SYNC_DATE,
        FACEBOOK_APP_ID,
        LIMIT_MAX_SEARCH_MUNICIPALITIES,
        LIMIT_MAX_SEARCH_DISTANCE,
        IS_PRIVATE_NOTES_ON_SERVER
    }
}
