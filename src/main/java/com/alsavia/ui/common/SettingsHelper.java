/*
 * Keeps the app's persisted state in the private "appState" SharedPreferences file and exposes
 * each value through static getters and savers keyed by the name() of an AppStateKey constant.
 * initInstance builds the singleton, and its constructor fills the static preferences field that
 * every accessor dereferences, so it must run before any getter or saver. Savers batch their
 * writes on one editor and commit them with apply(), which writes asynchronously. Many of them
 * remove the key on null, empty or negative input, so the getter falls back to its default. Push
 * settings span several keys, the sync and social login configs are stored as JSON strings, and
 * the login and branding checks combine several keys.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alsavia.data.PushConfig;
import com.google.gson.Gson;
import com.quanelor.data.sociallogin.SocialLoginConfig;
import com.quanelor.data.sociallogin.SocialLoginInfo;
import com.alsavia.data.SyncConfig;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.UseLastSearchPickerDialogFragment;
import com.quanelor.data.search.SearchMode;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Easy access to settings.
 */
public class SettingsHelper {
    /**
     * Returned by getLimitMaxSearchDistance until a non-negative value is saved; saving a negative
     * value restores it by removing the key.
     */
    private static final int LIMIT_MAX_SEARCH_DISTANCE_DEFAULT = 25000;
    /**
     * Same fallback rule for the municipalities limit: 15 until a value of zero or more is saved.
     */
    private static final int LIMIT_MAX_SEARCH_MUNICIPALITIES_DEFAULT = 15;
    /**
     * Name of the private preferences file that holds every key read or written by this class.
     */
    private static final String SHARED_PREFERENCES_APP_STATE = "appState";
    /**
     * Used only to make initInstance run once and to answer getInstance; the static accessors
     * never go through it.
     */
    private static SettingsHelper mInstance = null;
    /**
     * Static because every accessor is static; it stays null until the constructor runs, and until
     * then each accessor throws NullPointerException.
     */
    private static SharedPreferences mAppStateSettings = null;

    private SettingsHelper(final Context context) {
        super();
        // The constructor assigns a static field, so the whole class's state is bound to the first
        // instance created.
        mAppStateSettings = context.getSharedPreferences(SHARED_PREFERENCES_APP_STATE, Context.MODE_PRIVATE);
    }

    /**
     * Later calls do nothing once the instance exists, so the first context wins; the application
     * context is passed so the preferences come from the app whatever component calls this.
     */
    public static void initInstance(Context context) {
        if (mInstance == null) {
            // Create the instance
            mInstance = new SettingsHelper(context.getApplicationContext());
        }
    }

    /**
     * Returns null if initInstance has not been called yet.
     */
    public static synchronized SettingsHelper getInstance() {
        return mInstance;
    }

    public static void saveWebMessageLastSyncDate(Date date) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Stored as epoch milliseconds so the date round-trips through a long preference.
        editor.putLong(AppStateKey.WEB_MESSAGES_LAST_SYNC_DATE.name(), date.getTime());
        editor.apply();
    }

    public static Date getWebMessageLastSyncDate() {
        // -1 is read when the key is absent and is mapped to null below.
        Long lastSyncDateMillini = mAppStateSettings.getLong(AppStateKey.WEB_MESSAGES_LAST_SYNC_DATE.name(), -1);

        Date lastSyncDate = null;

        if (lastSyncDateMillini != -1) {
            lastSyncDate = new Date(lastSyncDateMillini);
        }

        return lastSyncDate;
    }

    public static void clearWebMessageLastSyncDate() {
        // saveLoginInfos also drops this key on a new login, so the next web message sync starts
        // with no date.
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        editor.remove(AppStateKey.WEB_MESSAGES_LAST_SYNC_DATE.name());
        editor.apply();
    }

    public static String getFacebookAppId() {
        // Null when nothing was saved, including after an empty id was passed to
        // saveFacebookAppId.
        return mAppStateSettings.getString(AppStateKey.FACEBOOK_APP_ID.name(), null);
    }

    public static void saveFacebookAppId(String facebookAppId) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();

        // TextUtils.isEmpty covers both null and "", so either one removes the key instead of
        // storing an empty id.
        if (!(TextUtils.isEmpty(facebookAppId))) {
            editor.putString(AppStateKey.FACEBOOK_APP_ID.name(), facebookAppId);
        } else {
            editor.remove(AppStateKey.FACEBOOK_APP_ID.name());
        }

        editor.apply();
    }

    public static boolean isPrivateNoteOnServer() {
        // Defaults to true, so notes count as on the server until false is explicitly saved.
        return mAppStateSettings.getBoolean(AppStateKey.IS_PRIVATE_NOTES_ON_SERVER.name(), true);
    }

    public static void saveIsPrivateNoteOnServer(boolean isPrivateNoteOnServer) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        editor.putBoolean(AppStateKey.IS_PRIVATE_NOTES_ON_SERVER.name(), isPrivateNoteOnServer);
        editor.apply();
    }

    public static void clearFacebookAppId() {
        // Clearing reuses the empty-input branch of saveFacebookAppId.
        saveFacebookAppId(null);
    }

    public static int getLimitMaxSearchMunicipalities() {
        return mAppStateSettings.getInt(AppStateKey.LIMIT_MAX_SEARCH_MUNICIPALITIES.name(), LIMIT_MAX_SEARCH_MUNICIPALITIES_DEFAULT);
    }

    public static void saveLimitMaxSearchMunicipalities(int maxSearchMunicipalities) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Zero is kept as a real limit and only negative values fall back; for example, saving -1
        // makes the getter return 15 again.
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
        // Same rule as the municipalities limit: saving -1 removes the key, and the getter then
        // returns 25000.
        if (maxSearchDistance >= 0) {
            editor.putInt(AppStateKey.LIMIT_MAX_SEARCH_DISTANCE.name(), maxSearchDistance);
        } else {
            editor.remove(AppStateKey.LIMIT_MAX_SEARCH_DISTANCE.name());
        }
        editor.apply();
    }

    /**
     * The default down payment of the calculator, as a percentage (10 for 10%). It is stored as an
     * integer in millionths of the price (10% is 100000), 10% when none was saved.
     */
    public static BigDecimal getCalculatorDefaultDownPaymentPercent() {
        // -1 is read when the key is absent and yields the 10% default; any negative stored value
        // is treated the same way.
        int value = mAppStateSettings.getInt(AppStateKey.CALCULATOR_DEFAULT_DOWN_PAYMENT.name(), -1);
        if (value < 0) {
            return BigDecimal.TEN;
        }
        // Reverses the save scaling: a stored 125000 divided by 10000 gives 12.5. An int divided
        // by 10000 always has a terminating quotient, so divide needs no rounding mode.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000));
    }

    public static void saveCalculatorDefaultDownPaymentPercent(BigDecimal percent) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        if (percent != null) {
            // Scales by 10000 and truncates with intValue: 12.5 becomes 125000, and 12.34567
            // becomes 123456, which reads back as 12.3456.
            editor.putInt(AppStateKey.CALCULATOR_DEFAULT_DOWN_PAYMENT.name(), percent.multiply(BigDecimal.valueOf(10000)).intValue());
        } else {
            editor.remove(AppStateKey.CALCULATOR_DEFAULT_DOWN_PAYMENT.name());
        }
        editor.apply();
    }

    /**
     * The push config last accepted by the server: one level per category (a missing one is
     * null) and the device tokens.
     */
    public static PushConfig getPushConfig() {
        // Built fresh on each call from separate keys, so changes to the returned object are kept
        // only once it is passed to savePushConfig.
        PushConfig pushConfig = new PushConfig();
        // Device tokens are strings that are null when absent; the category levels below go
        // through getNotificationLevel.
        pushConfig.setDeviceToken(mAppStateSettings.getString(AppStateKey.PUSH_CONFIG_DEVICE_TOKEN.name(), null));
        pushConfig.setPreviousDeviceToken(mAppStateSettings.getString(AppStateKey.PUSH_CONFIG_PREVIOUS_DEVICE_TOKEN.name(), null));
        pushConfig.setMessagesNotificationLevel(getNotificationLevel(AppStateKey.PUSH_CONFIG_MESSAGES));
        pushConfig.setLeadsNotificationLevel(getNotificationLevel(AppStateKey.PUSH_CONFIG_LEADS));
        pushConfig.setFavoritesNotificationLevel(getNotificationLevel(AppStateKey.PUSH_CONFIG_FAVORITES));
        pushConfig.setSuggestedNotificationLevel(getNotificationLevel(AppStateKey.PUSH_CONFIG_SUGGESTED));
        pushConfig.setPossibilitiesNotificationLevel(getNotificationLevel(AppStateKey.PUSH_CONFIG_POSSIBILITIES));
        pushConfig.setRejectedNotificationLevel(getNotificationLevel(AppStateKey.PUSH_CONFIG_REJECTED));
        return pushConfig;
    }

    /**
     * Stores the level of each category; the device tokens are stored too when saveDeviceTokens
     * is true.
     */
    public static void savePushConfig(PushConfig pushConfig, boolean saveDeviceTokens) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // With false, the stored tokens stay as they were and only the category levels are
        // written.
        if (saveDeviceTokens) {
            putOrRemove(editor, AppStateKey.PUSH_CONFIG_DEVICE_TOKEN, pushConfig.getDeviceToken());
            putOrRemove(editor, AppStateKey.PUSH_CONFIG_PREVIOUS_DEVICE_TOKEN, pushConfig.getPreviousDeviceToken());
        }
        // A null level removes its key, so it reads back through the -1 path of
        // getNotificationLevel.
        putOrRemove(editor, AppStateKey.PUSH_CONFIG_MESSAGES, pushConfig.getMessagesNotificationLevel());
        putOrRemove(editor, AppStateKey.PUSH_CONFIG_LEADS, pushConfig.getLeadsNotificationLevel());
        putOrRemove(editor, AppStateKey.PUSH_CONFIG_FAVORITES, pushConfig.getFavoritesNotificationLevel());
        putOrRemove(editor, AppStateKey.PUSH_CONFIG_SUGGESTED, pushConfig.getSuggestedNotificationLevel());
        putOrRemove(editor, AppStateKey.PUSH_CONFIG_POSSIBILITIES, pushConfig.getPossibilitiesNotificationLevel());
        putOrRemove(editor, AppStateKey.PUSH_CONFIG_REJECTED, pushConfig.getRejectedNotificationLevel());
        // Tokens and levels from one call are committed by a single apply, so they land together.
        editor.apply();
    }

    private static PushConfig.NotificationLevel getNotificationLevel(AppStateKey key) {
        // An absent key reads as -1; the int is turned into a string because fromKey takes a
        // string key, and fromKey decides what -1 maps to.
        return PushConfig.NotificationLevel.fromKey(String.valueOf(mAppStateSettings.getInt(key.name(), -1)));
    }

    /**
     * Level overload: stores the level's int key, the value that getNotificationLevel reads back.
     */
    private static void putOrRemove(SharedPreferences.Editor editor, AppStateKey key, PushConfig.NotificationLevel level) {
        if (level != null) {
            editor.putInt(key.name(), level.getKey());
        } else {
            editor.remove(key.name());
        }
    }

    /**
     * String overload used by most savers: null removes the key, while an empty string is stored
     * as is.
     */
    private static void putOrRemove(SharedPreferences.Editor editor, AppStateKey key, String value) {
        if (value != null) {
            editor.putString(key.name(), value);
        } else {
            editor.remove(key.name());
        }
    }

    /**
     * The sync config last saved, every flag false when none was saved.
     */
    public static SyncConfig getSyncConfig() {
        String json = mAppStateSettings.getString(AppStateKey.SYNC_CONFIG.name(), null);
        // With no stored JSON, a default SyncConfig is returned rather than null.
        if (json == null) {
            return new SyncConfig();
        }
        try {
            // Each top-level entry is copied into the map with the value type JSONObject.get
            // returns, so nested objects and arrays stay org.json types.
            JSONObject jsonObject = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.get(key));
            }
            return new SyncConfig(map);
        } catch (JSONException e) {
            return new SyncConfig();
        }
    }

    public static void saveSyncConfig(SyncConfig syncConfig) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        try {
            // Stored as the string form of toJSON, which getSyncConfig parses back.
            editor.putString(AppStateKey.SYNC_CONFIG.name(), syncConfig.toJSON().toString());
        } catch (JSONException e) {
            // If serialization fails, the previous value is removed, so the next read returns the
            // default instead of an older config.
            editor.remove(AppStateKey.SYNC_CONFIG.name());
        }
        editor.apply();
    }

    /**
     * Whether a search of this mode starts from the last one; the default of
     * UseLastSearchType.fromKey when none was saved.
     */
    public static UseLastSearchPickerDialogFragment.UseLastSearchType isUseLastSearch(SearchMode searchMode) {
        // There is one key per search mode, built as "USE_LAST_SEARCH_" plus the mode name. It
        // reads -1 when that mode was never saved, and fromKey receives the mode to choose the
        // result.
        int key = mAppStateSettings.getInt(AppStateKey.USE_LAST_SEARCH.name() + "_" + searchMode.name(), -1);
        return UseLastSearchPickerDialogFragment.UseLastSearchType.fromKey(searchMode, key);
    }

    public static void saveUseLastSearch(SearchMode searchMode, UseLastSearchPickerDialogFragment.UseLastSearchType useLastSearchType) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Uses the same composed key as isUseLastSearch, so the value is found only under the same
        // mode name.
        editor.putInt(AppStateKey.USE_LAST_SEARCH.name() + "_" + searchMode.name(), useLastSearchType.getKey());
        editor.apply();
    }

    /**
     * The text of the last terms of use accepted, or null.
     */
    public static String getTermsContent() {
        return mAppStateSettings.getString(AppStateKey.TERMS_CONTENT.name(), null);
    }

    public static void saveAcceptedTerms(String termsVersion, String termsContent) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Version and text are written in one apply; a null for either removes that key, and
        // isTermsVersionAccepted compares against the stored version.
        putOrRemove(editor, AppStateKey.TERMS_VERSION, termsVersion);
        putOrRemove(editor, AppStateKey.TERMS_CONTENT, termsContent);
        editor.apply();
    }

    public static void saveMLSNumbers(String mlsNumbers) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Passing null removes the key, after which getMLSNumbers returns "" rather than null.
        putOrRemove(editor, AppStateKey.MLS_NUMBERS, mlsNumbers);
        editor.apply();
    }

    /**
     * The MLS numbers last searched by number, joined by the caller's separator; "" when none.
     */
    public static String getMLSNumbers() {
        return mAppStateSettings.getString(AppStateKey.MLS_NUMBERS.name(), "");
    }

    public static void clearMLSNumbers() {
        // Same effect as saveMLSNumbers(null).
        mAppStateSettings.edit().remove(AppStateKey.MLS_NUMBERS.name()).apply();
    }

    /**
     * Saves the board and the credentials of the agent. A new login also clears the MLS numbers
     * and the web messages sync date kept for the previous user.
     */
    public static void saveLoginInfos(String boardId, String login, String password, boolean isNewLogin) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Null values remove their keys, which makes hasCompleteLoginInfos false.
        putOrRemove(editor, AppStateKey.CLIENT_BOARD, boardId);
        putOrRemove(editor, AppStateKey.CLIENT_LOGIN, login);
        putOrRemove(editor, AppStateKey.CLIENT_PASSWORD, password);
        // Done in the same edit as the credentials, so the old user's numbers and sync date go in
        // the same commit as the new login.
        if (isNewLogin) {
            editor.remove(AppStateKey.MLS_NUMBERS.name());
            editor.remove(AppStateKey.WEB_MESSAGES_LAST_SYNC_DATE.name());
        }
        editor.apply();
    }

    public static void clearLoginInfos(boolean clearBoard) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        editor.remove(AppStateKey.CLIENT_LOGIN.name());
        editor.remove(AppStateKey.CLIENT_PASSWORD.name());
        // The board is kept unless asked, so a later login can reuse it; hasCompleteLoginInfos is
        // false either way because login and password are gone.
        if (clearBoard) {
            editor.remove(AppStateKey.CLIENT_BOARD.name());
        }
        editor.apply();
    }

    /**
     * True when a board, a login and a password are saved.
     */
    public static boolean hasCompleteLoginInfos() {
        // isEmpty treats null and "" alike, so an empty stored string counts as missing.
        return !TextUtils.isEmpty(getBoardId()) && !TextUtils.isEmpty(getLogin()) && !TextUtils.isEmpty(getPassword());
    }

    public static String getBoardId() {
        return mAppStateSettings.getString(AppStateKey.CLIENT_BOARD.name(), null);
    }

    public static String getLogin() {
        return mAppStateSettings.getString(AppStateKey.CLIENT_LOGIN.name(), null);
    }

    public static String getPassword() {
        return mAppStateSettings.getString(AppStateKey.CLIENT_PASSWORD.name(), null);
    }

    public static String getLanguage() {
        return mAppStateSettings.getString(AppStateKey.LANGUAGE.name(), null);
    }

    /**
     * Saves what the activation of a client access code returned: the contact id (full branding),
     * the agent id and the lead id (demi-branding).
     */
    public static void savePublicClientInfos(String accessCode, String contactId, String agentId, String leadId) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Null ids remove their keys, which changes the results of the branding checks below.
        putOrRemove(editor, AppStateKey.PUBLIC_CLIENT_ACCESS_CODE, accessCode);
        putOrRemove(editor, AppStateKey.PUBLIC_CLIENT_CONTACT_ID, contactId);
        putOrRemove(editor, AppStateKey.PUBLIC_CLIENT_AGENT_ID, agentId);
        putOrRemove(editor, AppStateKey.PUBLIC_CLIENT_LEAD_ID, leadId);
        // Saving client infos resets the no-access-code flag, so isPublicClientNoAccessCode reads
        // false afterwards.
        editor.remove(AppStateKey.PUBLIC_CLIENT_NO_ACCESS_CODE.name());
        editor.apply();
    }

    /**
     * clearAgent removes the access code and the agent id; clearContact removes the contact and
     * lead ids.
     */
    public static void clearPublicClientInfos(boolean clearAgent, boolean clearContact) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        if (clearAgent) {
            editor.remove(AppStateKey.PUBLIC_CLIENT_ACCESS_CODE.name());
            editor.remove(AppStateKey.PUBLIC_CLIENT_AGENT_ID.name());
            // The no-access-code flag is cleared with the agent data; the contact branch leaves
            // it.
            editor.remove(AppStateKey.PUBLIC_CLIENT_NO_ACCESS_CODE.name());
        }
        if (clearContact) {
            editor.remove(AppStateKey.PUBLIC_CLIENT_CONTACT_ID.name());
            editor.remove(AppStateKey.PUBLIC_CLIENT_LEAD_ID.name());
        }
        editor.apply();
    }

    public static String getPublicClientAccessCode() {
        return mAppStateSettings.getString(AppStateKey.PUBLIC_CLIENT_ACCESS_CODE.name(), null);
    }

    public static String getPublicClientAgentId() {
        return mAppStateSettings.getString(AppStateKey.PUBLIC_CLIENT_AGENT_ID.name(), null);
    }

    public static String getPublicClientContactId() {
        return mAppStateSettings.getString(AppStateKey.PUBLIC_CLIENT_CONTACT_ID.name(), null);
    }

    public static String getPublicClientLeadId() {
        return mAppStateSettings.getString(AppStateKey.PUBLIC_CLIENT_LEAD_ID.name(), null);
    }

    /**
     * Full branding: an agent and a contact are saved.
     */
    public static boolean hasCompletePublicLoginInfos() {
        // Exclusive with hasCompleteDemiBrandingLoginInfos, since that check requires the contact
        // id to be empty.
        return !TextUtils.isEmpty(getPublicClientAgentId()) && !TextUtils.isEmpty(getPublicClientContactId());
    }

    /**
     * Demi-branding: an agent and a lead are saved, but no contact yet.
     */
    public static boolean hasCompleteDemiBrandingLoginInfos() {
        // With agent "A", lead "L" and no contact, this gives true; saving a contact id turns it
        // false and makes hasCompletePublicLoginInfos true.
        return !TextUtils.isEmpty(getPublicClientAgentId()) && !TextUtils.isEmpty(getPublicClientLeadId())
                && TextUtils.isEmpty(getPublicClientContactId());
    }

    public static void savePublicClientNoAccessCode(boolean noAccessCode) {
        mAppStateSettings.edit().putBoolean(AppStateKey.PUBLIC_CLIENT_NO_ACCESS_CODE.name(), noAccessCode).apply();
    }

    public static boolean isPublicClientNoAccessCode() {
        return mAppStateSettings.getBoolean(AppStateKey.PUBLIC_CLIENT_NO_ACCESS_CODE.name(), false);
    }

    public static void setDemiBrandingCreateLeadFormDisabled(boolean isDisabled) {
        mAppStateSettings.edit().putBoolean(AppStateKey.DEMI_BRANDING_CREATE_LEAD_FORM_DISABLED.name(), isDisabled).apply();
    }

    /**
     * The create-lead form is due when an agent code was used but neither a contact nor a lead is
     * saved, unless the server disabled the form.
     */
    public static boolean mustShowCreateLeadForm() {
        // With an agent saved, no contact, no lead and the flag unset, this gives true; once a
        // lead id is saved it gives false and demi-branding holds.
        return !mAppStateSettings.getBoolean(AppStateKey.DEMI_BRANDING_CREATE_LEAD_FORM_DISABLED.name(), false)
                && !TextUtils.isEmpty(getPublicClientAgentId())
                && TextUtils.isEmpty(getPublicClientContactId())
                && TextUtils.isEmpty(getPublicClientLeadId());
    }

    /**
     * When the user last skipped the create-lead form, or null.
     */
    public static Date getDemiBrandingFormLastSkip() {
        long time = mAppStateSettings.getLong(AppStateKey.DEMI_BRANDING_FORM_LAST_SKIP.name(), -1);
        // A missing key reads as -1 and gives null; any negative stored value also gives null.
        return time < 0 ? null : new Date(time);
    }

    public static void saveDemiBrandingToFullBrandingShowDialog(boolean showDialog) {
        mAppStateSettings.edit().putBoolean(AppStateKey.DEMI_BRANDING_TO_FULL_BRANDING_SHOW_DIALOG.name(), showDialog).apply();
    }

    public static boolean getIsLocalFavoritesSent() {
        return mAppStateSettings.getBoolean(AppStateKey.IS_LOCAL_FAVORITES_SENT.name(), false);
    }

    public static void saveIsLocalFavoritesSent(boolean isSent) {
        mAppStateSettings.edit().putBoolean(AppStateKey.IS_LOCAL_FAVORITES_SENT.name(), isSent).apply();
    }

    public static String getPushNotifToken() {
        return mAppStateSettings.getString(AppStateKey.PUSH_NOTIF_TOKEN.name(), null);
    }

    public static void savePushNotifToken(String token) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        putOrRemove(editor, AppStateKey.PUSH_NOTIF_TOKEN, token);
        editor.apply();
    }

    /**
     * forceUpdate marks the saved reference values as stale, so they are fetched again.
     */
    public static void saveRefValuesVersion(String refValuesVersion, String serviceProtocol, boolean forceUpdate) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        putOrRemove(editor, AppStateKey.REF_VALUES_VERSION, refValuesVersion);
        putOrRemove(editor, AppStateKey.REF_VALUES_SERVICE_PROTOCOL, serviceProtocol);
        // Written even when false, so saving without forcing clears an earlier forced flag.
        editor.putBoolean(AppStateKey.REF_VALUES_FORCE_UPDATE.name(), forceUpdate);
        editor.apply();
    }

    public static String getRefValuesVersion() {
        return mAppStateSettings.getString(AppStateKey.REF_VALUES_VERSION.name(), null);
    }

    public static boolean hasRefValuesVersion() {
        return !TextUtils.isEmpty(getRefValuesVersion());
    }

    /**
     * A version is saved and no refresh was forced since.
     */
    public static boolean hasValidRefValues() {
        // A version saved with forceUpdate true gives false until saveRefValuesVersion runs again
        // with false.
        return hasRefValuesVersion() && !mAppStateSettings.getBoolean(AppStateKey.REF_VALUES_FORCE_UPDATE.name(), false);
    }

    public static String getSplashScreenInfo() {
        return mAppStateSettings.getString(AppStateKey.SPLASH_SCREEN_INFO.name(), "");
    }

    public static void saveSplashScreenInfo(String splashScreenInfo) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        putOrRemove(editor, AppStateKey.SPLASH_SCREEN_INFO, splashScreenInfo);
        editor.apply();
    }

    /**
     * True when the given version is the one last accepted by saveAcceptedTerms.
     */
    public static boolean isTermsVersionAccepted(String termsVersion) {
        String accepted = mAppStateSettings.getString(AppStateKey.TERMS_VERSION.name(), null);
        // Gives false when either side is null or nothing was saved; the comparison is exact and
        // case-sensitive.
        return accepted != null && accepted.equals(termsVersion);
    }

    public static boolean getForceShowingViewTour() {
        return mAppStateSettings.getBoolean(AppStateKey.FORCE_SHOWING_VIEW_TOUR.name(), false);
    }

    public static void saveRealistUrl(String realistUrl) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        putOrRemove(editor, AppStateKey.REALIST_URL, realistUrl);
        editor.apply();
    }

    /**
     * The social login config is kept as JSON.
     */
    public static void updateSocialLoginConfig(SocialLoginConfig socialLoginConfig) {
        SharedPreferences.Editor editor = mAppStateSettings.edit();
        // Null removes the key, so getSocialLoginConfig falls back to its empty config.
        putOrRemove(editor, AppStateKey.SOCIAL_LOGIN_CONFIG, socialLoginConfig == null ? null : new Gson().toJson(socialLoginConfig));
        editor.apply();
    }

    private static SocialLoginConfig getSocialLoginConfig() {
        String json = mAppStateSettings.getString(AppStateKey.SOCIAL_LOGIN_CONFIG.name(), null);
        // A Gson exception on malformed JSON is not caught here and reaches the caller.
        SocialLoginConfig config = json == null ? null : new Gson().fromJson(json, SocialLoginConfig.class);
        // When nothing is saved or Gson yields null, the fallback uses empty strings and an empty
        // list, so the availability checks always work on an object.
        return config != null ? config : new SocialLoginConfig("", "", new ArrayList<>());
    }

    public static boolean isSocialLoginAvailable() {
        return getSocialLoginConfig().isAvailable();
    }

    public static boolean isSocialLoginForMethodAvailable(String method) {
        return getSocialLoginConfig().isAvailableForMethod(method);
    }

    public static SocialLoginInfo getSocialLoginInfo() {
        // Each token defaults to "" when absent; the first argument is always empty here.
        return new SocialLoginInfo("",
                mAppStateSettings.getString(AppStateKey.SSO_AUTH_TOKEN.name(), ""),
                mAppStateSettings.getString(AppStateKey.SSO_AUTH_TOKEN_PROSPECTS.name(), ""));
    }

    /**
     * Only name() is used as the preference key, so renaming a constant loses the value stored
     * under the old name, while reordering the constants is harmless.
     */
    private enum AppStateKey {
        MLS_NUMBERS,
        WEB_MESSAGES_LAST_SYNC_DATE,
        FACEBOOK_APP_ID,
        LIMIT_MAX_SEARCH_MUNICIPALITIES,
        LIMIT_MAX_SEARCH_DISTANCE,
        IS_PRIVATE_NOTES_ON_SERVER,
        CALCULATOR_DEFAULT_DOWN_PAYMENT,
        PUSH_CONFIG_DEVICE_TOKEN,
        PUSH_CONFIG_PREVIOUS_DEVICE_TOKEN,
        PUSH_CONFIG_MESSAGES,
        PUSH_CONFIG_LEADS,
        PUSH_CONFIG_FAVORITES,
        PUSH_CONFIG_SUGGESTED,
        PUSH_CONFIG_POSSIBILITIES,
        PUSH_CONFIG_REJECTED,
        SYNC_CONFIG,
        USE_LAST_SEARCH,
        TERMS_VERSION,
        TERMS_CONTENT,
        CLIENT_BOARD,
        CLIENT_LOGIN,
        CLIENT_PASSWORD,
        LANGUAGE,
        PUBLIC_CLIENT_ACCESS_CODE,
        PUBLIC_CLIENT_CONTACT_ID,
        PUBLIC_CLIENT_AGENT_ID,
        PUBLIC_CLIENT_LEAD_ID,
        PUBLIC_CLIENT_NO_ACCESS_CODE,
        DEMI_BRANDING_CREATE_LEAD_FORM_DISABLED,
        DEMI_BRANDING_FORM_LAST_SKIP,
        DEMI_BRANDING_TO_FULL_BRANDING_SHOW_DIALOG,
        IS_LOCAL_FAVORITES_SENT,
        PUSH_NOTIF_TOKEN,
        REF_VALUES_VERSION,
        REF_VALUES_SERVICE_PROTOCOL,
        REF_VALUES_FORCE_UPDATE,
        SPLASH_SCREEN_INFO,
        FORCE_SHOWING_VIEW_TOUR,
        REALIST_URL,
        SOCIAL_LOGIN_CONFIG,
        SSO_AUTH_TOKEN,
        SSO_AUTH_TOKEN_PROSPECTS
    }
}
