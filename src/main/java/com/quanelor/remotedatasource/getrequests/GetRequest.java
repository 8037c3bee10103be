/*
 * Builds signed JSON POST requests for a remote service on top of Volley's JsonObjectRequest, then
 * turns the service's replies into callbacks, dialogs and local cleanup. Each constructor builds
 * the body with getJsonRequestObject. That body nests caller, customer and device blocks, the
 * search criteria and extra keys under the method name, with HMAC tokens derived from the hourly
 * UTC stamp. The nested ResponseListener owns the Volley success and error callbacks and is bound
 * to one request through setRequest, which the constructors call. The public static wrappers are
 * shared by every request and must be assigned before the first request is built.
 */
package com.quanelor.remotedatasource.getrequests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.quanelor.data.AuthorizationInfo;
import com.quanelor.remotedatasource.common.HMACGeneration;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.util.JSONUtil;
import com.quanelor.remotedatasource.getrequests.wrapper.CrashReportingHelperWrapper;
import com.quanelor.remotedatasource.getrequests.wrapper.GetRequestDependencyWrapper;
import com.quanelor.remotedatasource.getrequests.wrapper.ServiceUtilWrapper;
import com.quanelor.utility.DatabaseHelperWrapper;
import com.quanelor.utility.SettingsHelperWrapper;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import com.quanelor.remotedatasource_old.getrequests.RequestFromUiInterface;

/**
 * The JSON body and the listener wiring are fixed at construction. Volley keeps the body string
 * built in the super call, so a retry or re-queue resends the same tokens and timestamps.
 */
public abstract class GetRequest extends JsonObjectRequest {

    // Json key values
    private final static String PROTOCOL_KEY = "proto", ALGO_KEY = "algo", LAST_SYNC_KEY = "lastSync",
            // Caller keys
            CALLER_KEY = "caller", APP_ID_KEY = "appId", OS_VERSION_KEY = "os", HARDWARE_KEY = "hardware",
            TOKEN_KEY = "token", VERSION_KEY = "version", AUTH_TOKEN_KEY = "authToken",
            // Customer keys
            CUSTOMER_KEY = "customer", CLIENT_LOCALE_KEY = "loc", CLIENT_CONTACT_ID_KEY = "contactId",
            CLIENT_LEAD_ID_KEY = "leadId", CLIENT_AGENT_ID_KEY = "agentId", USER_CODE_KEY = "usercode",
            USER_PASSWORD_KEY = "password", USER_BOARD_KEY = "boardId",
            // Device specific keys
            DEVICE_KEY = "device", UDID_KEY = "udid", MODEL_KEY = "model", NAME_KEY = "name";
    /**
     * These static dependencies are shared by all requests. The dependency, settings and
     * crash-reporting wrappers are read during construction, so they must be set before the first
     * request is built. The database and service-util wrappers are first used only when a reply is
     * handled.
     */
    public static DatabaseHelperWrapper mDatabaseHelperWrapper;
    public static GetRequestDependencyWrapper mGetRequestDependencyWrapper;
    public static ServiceUtilWrapper mServiceUtilWrapper;
    public static CrashReportingHelperWrapper mCrashReportingHelperWrapper;
    public static SettingsHelperWrapper mSettingsHelperWrapper;
    /**
     * Only the mobile portal dialog is tracked here. Its button handlers dismiss it through this
     * field, so the field must still point at the dialog whose button was clicked.
     */
    private static AlertDialog mCurrentAlertDialog;
    /**
     * Set on every reply that reaches status parsing, either from the status buttons entry or from
     * the dependency default. positiveButtonLogic reads it later, so a later reply replaces the
     * URL the portal button opens.
     */
    private static String mobilePortalButtonUrl;
    /**
     * Static, so each new request overwrites it. onResponseWithErrorAndLogs therefore reports the
     * start time of the most recently built request, not necessarily the one that failed.
     */
    private static Date requestStartTime;
    // Set by the constructor taking isIncludingCurrentClientInfo; the others always include it.
    private boolean mIncludeCurrentClientInfo = true;
    /**
     * Status code 1 goes to onResponseWithError as a warning, without the crash-report log that
     * the general error path adds.
     */
    public static final int WARNING_CODE = 1;
    /**
     * These codes are handled inside the listener. 1029 triggers a version change, and 1032 and
     * 1034 clear public client info. 1002, 1005 and 1028 clear credentials unless the request came
     * from the UI.
     */
    private static final int ERROR_CODE_USER_NOT_FOUND = 1002, ERROR_CODE_INVALID_CREDENTIALS = 1005,
            ERROR_CODE_BOARD_INVALID_ID = 1028, ERROR_CODE_BOARD_CHANGED_ID = 1029,
            ERROR_CODE_AGENT_DISABLED = 1032, ERROR_CODE_PUBLIC_ACCESS_CODE_NOT_VALID = 1034;
    /**
     * Public so callers can compare the codes they receive. 1023 and 1024 open the portal dialog
     * only for non-free apps with a portal URL; otherwise, like 1039 here, they take the general
     * error path. 1030 clears public client info, and 99 is handled like invalid credentials.
     */
    public static final int ERROR_CODE_DEVICE_LIMIT_REACHED = 1023, ERROR_CODE_DEVICE_DEACTIVATED = 1024,
            ERROR_CODE_PUBLIC_ACCESS_CODE_DISABLED = 1030, ERROR_CODE_UPDATE_LISTING_VERSION = 1039,
            ERROR_CODE_INVALID_OAUTH = 99;
    protected static final String LAST_SYNC_DEFAULT_VALUE = "1970-01-01T00:00-04:00";
    /**
     * Per-attempt timeout handed to DefaultRetryPolicy, 15 000 ms.
     */
    private static final int REQUEST_TIMEOUT_MS = 15 * 1000;
    /**
     * Sent as the caller token when the app is not free, in place of a computed HMAC token.
     */
    private static final String TOKEN_DEFAULT_VALUE = "1234";
    private static final String TAG = GetRequest.class.getName();
    /**
     * Appended only to tokens from getTokenString; OAuth tokens carry no suffix.
     */
    private static final String SERVICE_TOKEN_VERSION = "$1.0";
    // Json key values
    private final static String SEARCH_KEY = "search",
            // Status keys
            RESPONSE_KEY_STATUS = "status";
    /**
     * Kept as given for getExtension and getCriteria. The body already holds their converted
     * values, so changing these maps later does not change what is sent.
     */
    private final Map<String, Object> extension;
    private final Map<String, Object> criteria;
    /**
     * Firebase Performance trace started by each constructor and stopped by the listener on either
     * success or error.
     */
    private HttpMetric httpMetric = null;
    /**
     * Used for dialogs, intents and the retry flow; several handlers cast it to Activity, so
     * UI-driven requests need an Activity here.
     */
    private Context context;

    /**
     * Always includes current client info. The body is built twice: once with caller, customer and
     * device headers for sending, and once without them for the crash log, so credentials and
     * tokens stay out of the logged copy.
     */
    protected GetRequest(Context context, String baseUrl, String method, Map<String, Object> criteria,
                         Map<String, Object> extension, String lastSyncDate, ResponseListener listener) {

        // The super call must come first, so the body is built by static helpers before this
        // object exists. The method name becomes the query string, as base URL plus ?getItems for
        // method getItems.
        super(Method.POST, baseUrl + "?" + method,
                getJsonRequestObject(method, criteria, extension, true, true, lastSyncDate),
                listener.getCommSuccessListener(), listener.getCommErrorListener());

        // Fifteen seconds per attempt, with Volley's default retry count and backoff multiplier.
        this.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Binds the listener to this request, and both Volley callbacks read that reference. A
        // listener reused for a second request would answer for the second one only.
        listener.setRequest(this);
        this.context = context;
        this.criteria = criteria;
        this.extension = extension;
        requestStartTime = new Date();
        // The trace name joins base URL and method with a slash, while the request URL puts the
        // method in the query string.
        startTracingRequestUrl(baseUrl + "/" + method);
        mGetRequestDependencyWrapper.logRequestEndpoint(method);
        mCrashReportingHelperWrapper.logMessage(
                String.valueOf(getJsonRequestObject(method, criteria, extension, false, false, lastSyncDate)));
    }

    /**
     * Like the base-URL constructor, but it targets the dependency's service URL. Passing false
     * leaves the contact, lead and agent ids out of the body and stops 1030, 1032 and 1034 from
     * clearing stored client info.
     */
    protected GetRequest(Context context, String method, Map<String, Object> criteria,
                         Map<String, Object> extension, boolean isIncludingCurrentClientInfo, String lastSyncDate,
                         ResponseListener listener) {

        super(Method.POST, mGetRequestDependencyWrapper.getServiceUrl() + "?" + method,
                getJsonRequestObject(method, criteria, extension, isIncludingCurrentClientInfo, true, lastSyncDate),
                listener.getCommSuccessListener(), listener.getCommErrorListener());

        this.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        listener.setRequest(this);
        this.context = context;
        this.criteria = criteria;
        this.extension = extension;
        // clearClientAppAuthenticationInfo reads this request's flag later.
        this.mIncludeCurrentClientInfo = isIncludingCurrentClientInfo;
        requestStartTime = new Date();
        startTracingRequestUrl(mGetRequestDependencyWrapper.getServiceUrl() + "/" + method);
        mGetRequestDependencyWrapper.logRequestEndpoint(method);
        mCrashReportingHelperWrapper.logMessage(
                String.valueOf(getJsonRequestObject(method, criteria, extension, false, false, lastSyncDate)));
    }

    protected GetRequest(Context context, String method, Map<String, Object> criteria, Map<String, Object> extension,
                         String lastSyncDate, ResponseListener listener) {
        // Requests built this way always include current client info in the body, and
        // mIncludeCurrentClientInfo stays true.
        this(context, mGetRequestDependencyWrapper.getServiceUrl(), method, criteria, extension, lastSyncDate,
                listener);
    }

    /**
     * The payload size comes from the body Volley stored in the super call, so this must run after
     * it, as both constructors do.
     */
    private void startTracingRequestUrl(String fullPath) {
        httpMetric = FirebasePerformance.getInstance().newHttpMetric(fullPath, "POST");
        httpMetric.setRequestPayloadSize(getBody().length);
        httpMetric.start();
    }

    /**
     * The status comes from ResponseListener: HTTP_OK on every success callback and
     * HTTP_GATEWAY_TIMEOUT on every error, whatever the real HTTP status was.
     */
    private void stopTracingRequest(int statusCode) {
        httpMetric.setHttpResponseCode(statusCode);
        httpMetric.stop();
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getCriteria() {
        return criteria;
    }

    protected Map<String, Object> getExtension() {
        return extension;
    }

    /**
     * Reads the flag set at construction. clearClientAppAuthenticationInfo uses it to decide
     * whether stored public client info belongs to this request.
     */
    private boolean doesCurrentClientInfoIncludedInRequest() {
        return mIncludeCurrentClientInfo;
    }

    //region
    // Json object getters
    private static JSONObject getDeviceInfo() throws JSONException {
        // Key n holds the UTC time to the second from getDateHeureMinSec, so bodies built in
        // different seconds differ even with equal criteria.
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put(UDID_KEY, mGetRequestDependencyWrapper.getDeviceIdentifier());
        deviceInfo.put(MODEL_KEY, mGetRequestDependencyWrapper.getDeviceTypeName());
        deviceInfo.put(NAME_KEY, mGetRequestDependencyWrapper.getDeviceName());
        deviceInfo.put("n", getDateHeureMinSec());
        return deviceInfo;
    }

    /**
     * Free apps sign each call with an HMAC token bound to the method. Other apps send
     * TOKEN_DEFAULT_VALUE and carry their credentials in the customer block instead.
     */
    private static JSONObject getCallerInfo(String method) throws Exception {
        JSONObject callerInfo = new JSONObject();
        if (mGetRequestDependencyWrapper.isFree()) {
            callerInfo.put(TOKEN_KEY, getTokenString(method));
        } else {
            callerInfo.put(TOKEN_KEY, TOKEN_DEFAULT_VALUE);
        }
        callerInfo.put(APP_ID_KEY, mGetRequestDependencyWrapper.getAppId());
        callerInfo.put(VERSION_KEY, mGetRequestDependencyWrapper.getAppVersion(true));
        callerInfo.put(PROTOCOL_KEY, mGetRequestDependencyWrapper.getServiceProtocol());
        callerInfo.put(OS_VERSION_KEY, mGetRequestDependencyWrapper.getDeviceOSVersion());
        // The OS version appears twice: on its own and in parentheses after the hardware, so
        // hardware abc on OS 12 gives abc(12).
        callerInfo.put(HARDWARE_KEY, mGetRequestDependencyWrapper.getDeviceHardware() + "(" +
                mGetRequestDependencyWrapper.getDeviceOSVersion() + ")");
        return callerInfo;
    }

    /**
     * For free apps, the contact id wins over the lead id, so only one of them is sent. The agent
     * id is independent, and all three are skipped when isIncludingCurrentClientInfo is false. The
     * board comes from the selected board, else from the current user info, else it is absent. The
     * locale is always sent.
     */
    private static JSONObject getCustomerInfo(String method, boolean isIncludingCurrentClientInfo) throws Exception {
        JSONObject customerInfo = new JSONObject();
        customerInfo.put(CLIENT_LOCALE_KEY, mSettingsHelperWrapper.getLanguage());
        if (mGetRequestDependencyWrapper.isFree()) {
            if (isIncludingCurrentClientInfo) {
                if (!TextUtils.isEmpty(mSettingsHelperWrapper.getPublicClientContactId())) {
                    customerInfo.put(CLIENT_CONTACT_ID_KEY, mSettingsHelperWrapper.getPublicClientContactId());
                } else if (!TextUtils.isEmpty(mSettingsHelperWrapper.getPublicClientLeadId())) {
                    customerInfo.put(CLIENT_LEAD_ID_KEY, mSettingsHelperWrapper.getPublicClientLeadId());
                }
                if (!TextUtils.isEmpty(mSettingsHelperWrapper.getPublicClientAgentId())) {
                    customerInfo.put(CLIENT_AGENT_ID_KEY, mSettingsHelperWrapper.getPublicClientAgentId());
                }
            }
            if (mGetRequestDependencyWrapper.getSelectedBoard() != null) {
                customerInfo.put(USER_BOARD_KEY, mGetRequestDependencyWrapper.getSelectedBoard().getId());
            } else if (mGetRequestDependencyWrapper.getCurrentUserInfo() != null) {
                customerInfo.put(USER_BOARD_KEY, mGetRequestDependencyWrapper.getCurrentUserInfo().getBoardId());
            }
            // Only a non-empty SSO token is sent, so a null from getClientAppSsoToken leaves
            // authToken out.
            if (mSettingsHelperWrapper.isSocialLoginAvailable()) {
                String appSsoAuthToken = getClientAppSsoToken(method);
                if (!TextUtils.isEmpty(appSsoAuthToken))
                    customerInfo.put(AUTH_TOKEN_KEY, appSsoAuthToken);
            }
        } else {
            // Non-free apps send the algorithm and board only when a board is selected. Without
            // one, usercode is sent as an empty string rather than omitted.
            if (mGetRequestDependencyWrapper.getSelectedBoard() != null) {
                String encryptionAlgo = mGetRequestDependencyWrapper.getSelectedBoard().getEncryptionAlgo();
                customerInfo.put(ALGO_KEY, encryptionAlgo);
                customerInfo.put(USER_BOARD_KEY, mGetRequestDependencyWrapper.getSelectedBoard().getId());
                // With oauth, the body gets the user code and a chained HMAC token, or neither
                // when no authorization info is stored. Any other algorithm sends the stored login
                // and password.
                if (encryptionAlgo.equals("oauth")) {
                    AuthorizationInfo authorizationInfo =
                            mGetRequestDependencyWrapper.getCurrentAuthorizationInfo();
                    if (authorizationInfo != null) {
                        customerInfo.put(USER_CODE_KEY, authorizationInfo.getUserCode());
                        customerInfo.put(AUTH_TOKEN_KEY, getOauthTokenString(method, authorizationInfo));
                    }
                } else {
                    customerInfo.put(USER_CODE_KEY, mSettingsHelperWrapper.getLogin());
                    customerInfo.put(USER_PASSWORD_KEY, mSettingsHelperWrapper.getPassword());
                }
            } else {
                customerInfo.put(USER_CODE_KEY, "");
            }
        }
        return customerInfo;
    }

    /**
     * @param method request method name
     * @return SSO token to send with the given method, or null if none applies
     */
    private static String getClientAppSsoToken(final String method) {
        final String ssoToken;
        // externalAuth sends the social auth token. Other methods send the prospects token only
        // when the settings enable social login for that method; otherwise the result is null.
        if ("externalAuth".equals(method)) {
            ssoToken = mSettingsHelperWrapper.getSocialLoginInfo().getSocialAuthToken();
        } else if (mSettingsHelperWrapper.isSocialLoginForMethodAvailable(method)) {
            ssoToken = mSettingsHelperWrapper.getSocialLoginInfo().getProspectsAuthToken();
        } else {
            ssoToken = null;
        }
        return ssoToken;
    }
    //endregion

    private static JSONObject getJsonRequestObject(String method, Map<String, Object> criteria,
                                                   Map<String, Object> extension,
                                                   boolean isIncludingCurrentClientInfo,
                                                   boolean isIncludingClientHeaderData, String lastSyncDate) {
        // Any exception, whether from a token, a wrapper or JSON, makes this return null after
        // logging, and the constructor then hands that null to Volley as the body.
        try {
            // Example: method getItems with criteria {city: X} and lastSyncDate L gives {getItems:
            // {caller, customer, device, lastSync: L, search: {city: X}}}. The three header blocks
            // appear only when isIncludingClientHeaderData is true.
            JSONObject jsonObject = new JSONObject();
            if (isIncludingClientHeaderData) {
                jsonObject.put(CALLER_KEY, getCallerInfo(method));
                jsonObject.put(CUSTOMER_KEY, getCustomerInfo(method, isIncludingCurrentClientInfo));
                jsonObject.put(DEVICE_KEY, getDeviceInfo());
            }
            // A null or empty lastSyncDate leaves the lastSync key out entirely.
            if (lastSyncDate != null && lastSyncDate.length() > 0) {
                jsonObject.put(LAST_SYNC_KEY, lastSyncDate);
            }
            if (criteria != null) {
                Map<String, Object> map = new HashMap<>();
                for (String key : criteria.keySet()) {
                    map.put(key, criteria.get(key));
                }
                jsonObject.put(SEARCH_KEY, JSONUtil.getJSONFromJava(map));
            }
            // Each extension entry becomes a top-level key next to caller and search. A key with
            // the same name as one of those replaces it, since put overwrites.
            if (extension != null) {
                for (String key : extension.keySet()) {
                    jsonObject.put(key, JSONUtil.getJSONFromJava(extension.get(key)));
                }
            }

            JSONObject jb = new JSONObject();
            // Everything is wrapped under the method name, and the listener looks up the reply
            // under that same name.
            jb.put(method, jsonObject);
            // Header data holds credentials and tokens, so only the body without it is logged
            if (Debug.isDebuggerConnected() && !isIncludingClientHeaderData) {
                Log.d(TAG, jb.toString());
            }
            return jb;
        } catch (Exception e) {
            Log.e(TAG, "Could not build request body for " + method, e);
            return null;
        }
    }

    /**
     * UTC stamp to the hour used in key derivation: a four-digit year, then month, day and hour,
     * each padded to two digits, ten characters in all. Calendar months start at 0, hence the +1.
     */
    private static String getDateHeure() {
        String[] ids = TimeZone.getAvailableIDs(0);
        // A raw offset of 0 makes this zone UTC, whichever id comes first in the zero-offset list.
        SimpleTimeZone utcTimeZone = new SimpleTimeZone(0, ids[0]);
        Calendar cal = new GregorianCalendar(utcTimeZone);
        return String.format("%02d%02d%02d%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE),
                cal.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Same UTC stamp extended with minutes and seconds, fourteen characters, used only in the
     * device block.
     */
    private static String getDateHeureMinSec() {
        String[] ids = TimeZone.getAvailableIDs(0);
        SimpleTimeZone utcTimeZone = new SimpleTimeZone(0, ids[0]);
        Calendar cal = new GregorianCalendar(utcTimeZone);
        return String.format("%02d%02d%02d%02d%02d%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
    }

    /**
     * The token is the Base64 of HMAC(derived key, data), trimmed of the line break Base64.DEFAULT
     * appends, followed by SERVICE_TOKEN_VERSION.
     */
    private static String getTokenString(String method) throws Exception {

        byte[] derivedKey = generateDerivedKey();
        // Fields are joined with <. Method getItems, version 5.2, protocol 3 on a phone with
        // device id D gives getItems<5.2<3<android_phone<D.
        String data = method + "<" + mGetRequestDependencyWrapper.getAppVersion(true) + "<" +
                mGetRequestDependencyWrapper.getServiceProtocol() + "<" +
                (mGetRequestDependencyWrapper.isTablet() ? "android_tablet" : "android_phone") + "<" +
                mGetRequestDependencyWrapper.getDeviceIdentifier();
        byte[] digest = HMACGeneration.generateHMAC(derivedKey, data.getBytes(StandardCharsets.UTF_8));
        return new String(Base64.encode(digest, Base64.DEFAULT)).trim() + SERVICE_TOKEN_VERSION;
    }

    /**
     * Starts like getTokenString, then chains two more HMACs, each keyed by the previous digest:
     * first over the user code, then over the authorization nonce.
     */
    private static String getOauthTokenString(final String method, final AuthorizationInfo authorizationInf)
            throws Exception {
        byte[] derivedKey = generateDerivedKey();
        final String data = method + "<" + mGetRequestDependencyWrapper.getAppVersion(true) + "<" +
                mGetRequestDependencyWrapper.getServiceProtocol() + "<" +
                (mGetRequestDependencyWrapper.isTablet() ? "android_tablet" : "android_phone") + "<" +
                mGetRequestDependencyWrapper.getDeviceIdentifier();
        byte[] digest = HMACGeneration.generateHMAC(derivedKey, data.getBytes(StandardCharsets.UTF_8));
        digest = HMACGeneration.generateHMAC(digest, authorizationInf.getUserCode().getBytes(StandardCharsets.UTF_8));
        digest = HMACGeneration.generateHMAC(digest,
                authorizationInf.getAuthorizationNonce().getBytes(StandardCharsets.UTF_8));
        return new String(Base64.encode(digest, Base64.DEFAULT)).trim();
    }

    /**
     * Each HMAC in the chain is keyed by the previous result: the decoded token key, then the
     * hourly UTC stamp, the app id and the base URL. The hour step changes every token when the
     * UTC hour changes.
     */
    private static byte[] generateDerivedKey() throws Exception {
        byte[] derivedKey = Base64.decode(mGetRequestDependencyWrapper.getTokenKey(), Base64.DEFAULT);
        derivedKey = HMACGeneration.generateHMAC(derivedKey, getDateHeure().getBytes(StandardCharsets.UTF_8));
        derivedKey = HMACGeneration.generateHMAC(derivedKey,
                mGetRequestDependencyWrapper.getAppId().getBytes(StandardCharsets.UTF_8));
        derivedKey =
                HMACGeneration.generateHMAC(derivedKey, mGetRequestDependencyWrapper.getBaseUrl().getBytes(StandardCharsets.UTF_8));
        return derivedKey;
    }

    /**
     * Delegates to RemoteServiceUtil.toArray for subclasses that read lists from replies.
     */
    protected static ArrayList<Object> toArray(Object value) {
        return RemoteServiceUtil.toArray(value);
    }

    /**
     * Queues a GetVersionChange for all favorite listing ids, with an anonymous Response that
     * overrides nothing here, and skips it if the triggering request was canceled. The triggering
     * request's listener gets no callback for that reply.
     */
    private static void doGetVersionChangeRequest(GetRequest request) {
        List<String> favoritesIds = mDatabaseHelperWrapper.getAllFavoritesListingsIdsForVersionChange();
        GetVersionChange request1 = new GetVersionChange(request.getContext(), favoritesIds,
                new GetVersionChange.Response() {
                });
        if (!request.isCanceled()) {
            NetworkRequestHelper.getInstance().addToRequestQueue(request1);
        }
    }

    private static void showWarningMessageAndRedirectToLoginActivity(Context context, int errorCode, String title,
                                                                     String message) {
        // The click callback does nothing. The second callback passed to showErrorDialog starts
        // prospect login.
        mGetRequestDependencyWrapper.showErrorDialog(context, errorCode, title, message, (dialog, id) -> {

        }, dialog -> mGetRequestDependencyWrapper.startProspectLogin());
    }

    /**
     * Shows only for an Activity that is not finishing, and swallows any exception while building
     * or showing. The dialog is not cancelable, and its single button runs positiveButtonListener.
     */
    private static void showErrorAndRetryDialog(Context context, String message,
                                                DialogInterface.OnClickListener positiveButtonListener) {
        try {
            if (context == null || !(context instanceof Activity)) {
                return;
            }

            if (((Activity) context).isFinishing()) {
                return;
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
            dialog.setMessage(message);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, mGetRequestDependencyWrapper.getCommonRetryString(),
                    positiveButtonListener);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows a dialog with agent mobile portal link
     */
    private static void showMobilePortalDialog(GetRequest dataRequest, int errorCode, String title, String message,
                                               String buttonTitle) {
        // Dismiss the dialog currently showing, if any
        if (mCurrentAlertDialog != null && mCurrentAlertDialog.isShowing()) {
            // The previous dialog is dismissed only while its activity is alive. The reference is
            // cleared either way, so only one portal dialog is tracked.
            // The dialog's context wraps its activity in theme wrappers.
            Context dialogContext = mCurrentAlertDialog.getContext();
            // Unwraps ContextWrapper layers until an Activity is found or the chain ends. A plain
            // Context that is not a wrapper stops the loop.
            while (!(dialogContext instanceof Activity) && dialogContext instanceof ContextWrapper) {
                dialogContext = ((ContextWrapper) dialogContext).getBaseContext();
            }
            if (dialogContext instanceof Activity) {
                if (!((Activity) dialogContext).isDestroyed() &&
                        !((Activity) dialogContext).isFinishing()) {
                    mCurrentAlertDialog.dismiss();
                }
            }
            mCurrentAlertDialog = null;
        }

        // The button handlers cast this to Activity, so the request's context must be one.
        final Context context = dataRequest.getContext();

        // A null or empty title from the reply falls back to the common OK string.
        String mobilePortalButtonTitle = TextUtils.isEmpty(buttonTitle)
                ? mGetRequestDependencyWrapper.getCommonOkString()
                : buttonTitle;

        DialogInterface.OnClickListener dialogInterfaceOnClickListener;
        // Does nothing. The handlers set directly on the buttons in the show listener replace the
        // dialog's own click handling, so each action dismisses the dialog itself.
        dialogInterfaceOnClickListener = (dialog, which) -> {

        };

        // On Lollipop and later, the positive slot shows cancel, the negative shows retry and the
        // neutral shows the portal. Older versions put the portal on positive, cancel on negative
        // and retry on neutral.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentAlertDialog = new MaterialAlertDialogBuilder(context).setCancelable(false)
                    .setTitle(mGetRequestDependencyWrapper.getErrorMessageTitle(errorCode, title))
                    .setMessage(message)
                    .setPositiveButton(mGetRequestDependencyWrapper.getCommonCancelString(),
                            dialogInterfaceOnClickListener)
                    .setNeutralButton(mobilePortalButtonTitle, dialogInterfaceOnClickListener)
                    .setNegativeButton(mGetRequestDependencyWrapper.getCommonRetryString(),
                            dialogInterfaceOnClickListener)
                    .create();
        } else {
            mCurrentAlertDialog = new MaterialAlertDialogBuilder(context).setCancelable(false)
                    .setTitle(mGetRequestDependencyWrapper.getErrorMessageTitle(errorCode, title))
                    .setMessage(message)
                    .setPositiveButton(mobilePortalButtonTitle, dialogInterfaceOnClickListener)
                    .setNegativeButton(mGetRequestDependencyWrapper.getCommonCancelString(),
                            dialogInterfaceOnClickListener)
                    .setNeutralButton(mGetRequestDependencyWrapper.getCommonRetryString(),
                            dialogInterfaceOnClickListener)
                    .create();
        }

        // Buttons exist only once the dialog is shown, so handlers, layout and text size are
        // applied here.
        mCurrentAlertDialog.setOnShowListener(dialogInterface -> {
            AlertDialog dialog = (AlertDialog) dialogInterface;
            Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Button order differs by OS version, so click handlers follow the labels set above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelButtonLogic((Activity) context);
                    }
                });

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryButtonLogic(dataRequest);
                    }
                });

                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        positiveButtonLogic((Activity) context);
                    }
                });

            } else {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        positiveButtonLogic((Activity) context);
                    }
                });

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelButtonLogic((Activity) context);
                    }
                });

                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryButtonLogic(dataRequest);
                    }
                });
            }

            // Keep the buttons in a horizontal row
            ((LinearLayout) negativeButton.getParent()).setOrientation(LinearLayout.HORIZONTAL);
            // Decrease default text sizes for densities of 2 or less on phones
            if ((context.getResources().getDisplayMetrics().density <= 2) &&
                    !mGetRequestDependencyWrapper.isTablet()) {
                // 13 sp only on phones with a density of 2.0 or less. Tablets and denser screens
                // keep the default size.
                positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }

            positiveButton.invalidate();
            negativeButton.invalidate();
            neutralButton.invalidate();
        });

        // Stored in mCurrentAlertDialog before showing, so the handlers and the next call to this
        // method can find it.
        mCurrentAlertDialog.show();
    }

    /**
     * Re-queues the same request object, whose body and tokens were fixed when it was built.
     */
    private static void retryButtonLogic(GetRequest dataRequest) {
        mCurrentAlertDialog.dismiss();
        NetworkRequestHelper.getInstance().addToRequestQueue(dataRequest);
    }

    /**
     * Local data is cleared before the restart so that the restarted app starts without it.
     */
    private static void cancelButtonLogic(Activity activity) {
        mCurrentAlertDialog.dismiss();
        mGetRequestDependencyWrapper.cleanLocalData();
        // Restart application with cleared local data
        mServiceUtilWrapper.restartApplication(false, activity);
    }

    /**
     * A %s in mobilePortalButtonUrl is replaced by the language. A URL without one, percent-encoded
     * characters included, is used unchanged.
     */
    private static void positiveButtonLogic(Activity activity) {
        // Reads mobilePortalButtonUrl as left by the latest parsed reply. With language fr, a URL
        // containing %s gets fr in its place.
        mCurrentAlertDialog.dismiss();
        String language = mSettingsHelperWrapper.getLanguage();
        String url = mobilePortalButtonUrl.replace("%s", language);
        Intent openMobilePortalIntent = new Intent(Intent.ACTION_VIEW);
        openMobilePortalIntent.setData(Uri.parse(url));
        activity.startActivity(openMobilePortalIntent);
    }

    /**
     * Field names read from a reply's status object.
     */
    private enum StatusKey {

        //Status keys
        CODE("code"), SUBCODE("subcode"), NUMBER_OF_RESULTS("nbRes"), TITLE("title"), MESSAGE("message"), DETAILED_MESSAGE("detail"), REF_VALUES_VERSION("ver"), BUTTON("buttons");

        private final String key;

        StatusKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Subclasses implement onResponse and onResponseWithError. The Volley callbacks here decide
     * which one runs, or run neither when a version change, login redirect, portal dialog, retry
     * queue or cancel takes over.
     */
    public static abstract class ResponseListener {

        private Response.Listener<JSONObject> commSuccessListener;
        private Response.ErrorListener commErrorListener;
        private GetRequest request;

        /**
         * method must match the name the request was built with, because the reply is looked up
         * under that key.
         */
        public ResponseListener(String method) {

            commSuccessListener = response -> {

                // Stops the trace first, so it ends even when parsing later fails.
                this.request.stopTracingRequest(HttpURLConnection.HTTP_OK);

                if (response != null) {
                    try {

                        if (Debug.isDebuggerConnected()) {
                            Log.d(TAG, response.toString());
                        }

                        // Converts the whole reply to Java maps and lists; the expected shape is
                        // {method: {status: {...}, other fields}}.
                        Map<String, Object> responseMap = (Map<String, Object>) JSONUtil.getJavaFromJSON(response);

                        Map<String, Object> methodResponseMap = (Map<String, Object>) responseMap.get(method);
                        if (methodResponseMap != null) {

                            Map<String, Object> status = (Map<String, Object>) methodResponseMap.get(RESPONSE_KEY_STATUS);

                            // A reply without a status map throws on these reads, and the catches
                            // below turn that into an error callback.
                            String code = RemoteServiceUtil.getKeyValueAsString(StatusKey.CODE.getKey(), status);
                            String title = RemoteServiceUtil.getKeyValueAsString(StatusKey.TITLE.getKey(), status);
                            String feedbackMsg = RemoteServiceUtil.getKeyValueAsString(StatusKey.MESSAGE.getKey(), status);

                            // Only the first entry of buttons is used, read as title to URL.
                            // Without buttons, the dependency's default title and portal URL
                            // apply.
                            Map<String, Object> button = (Map<String, Object>) status.get(StatusKey.BUTTON.getKey());
                            String buttonTitle = mGetRequestDependencyWrapper.getRequestErrorMobilePortalButtonString(); // Default value
                            mobilePortalButtonUrl = mGetRequestDependencyWrapper.getMobilePortalUrl();
                            if (button != null) {
                                Map.Entry<String, Object> buttonTitleAndUrl = button.entrySet().iterator().next();
                                buttonTitle = buttonTitleAndUrl.getKey();
                                mobilePortalButtonUrl = (String) buttonTitleAndUrl.getValue();
                            }

                            // Log responses
                            mCrashReportingHelperWrapper.logMessage(methodResponseMap.toString());

                            // Number of results
                            Object nbResObj = status.get(StatusKey.NUMBER_OF_RESULTS.getKey());
                            // nbRes is 0 when absent; otherwise its text must parse as an int.
                            int nbRes = (nbResObj != null) ? Integer.parseInt(nbResObj.toString()) : 0;

                            // A list message is joined with single spaces, so [A, B, C] gives A B
                            // C. A string is used as is, and any other type keeps the value read
                            // above.
                            Object messageObj = status.get(StatusKey.MESSAGE.getKey());
                            if (messageObj != null) {
                                if (messageObj instanceof ArrayList) {
                                    Object[] msgArray = (((ArrayList<Object>) messageObj)).toArray();
                                    feedbackMsg = (String) msgArray[0];
                                    for (int i = 1; i < msgArray.length; i++) {
                                        feedbackMsg = feedbackMsg.concat(" " + msgArray[i]);
                                    }
                                } else if (messageObj instanceof String) {
                                    feedbackMsg = (String) messageObj;
                                }
                            }

                            String feedbackDetail =
                                    RemoteServiceUtil.getKeyValueAsString(StatusKey.DETAILED_MESSAGE.getKey(), status);
                            String newRefValuesVersion =
                                    RemoteServiceUtil.getKeyValueAsString(StatusKey.REF_VALUES_VERSION.getKey(), status);
                            // The reply's version is compared case-insensitively with the stored
                            // one. On a mismatch, and only when a version is stored, requests
                            // other than GetBrandingAccessCode, ActivateBrokerLink and
                            // GetVersionChange queue a version change, and this reply gets no
                            // callback.
                            if (newRefValuesVersion != null) {
                                // For following calls, we don't want to check if local RefValues version is
                                // different than version included in current response.
                                if ((request instanceof GetBrandingAccessCode)
                                        || (request instanceof ActivateBrokerLink)) {
                                    // Do nothing
                                } else if (!(request instanceof GetVersionChange)
                                    // For rest of the request, if a local RefValues version is stored
                                    // and differs from the version included in the response,
                                    // GetVersionChange update should be called.
                                    && mSettingsHelperWrapper.hasRefValuesVersion()
                                    && !newRefValuesVersion.equalsIgnoreCase(
                                    mSettingsHelperWrapper.getRefValuesVersion())) {
                                    doGetVersionChangeRequest(request);
                                    return;
                                }
                            }

                            // Code 0 means success. Anything else is parsed to an int, falling
                            // back to -1 when empty or non-numeric; for example, abc gives -1 and
                            // takes the general error path.
                            if (!"0".equals(code)) { //Check Response Code.
                                int errorCode = -1;
                                try {
                                    errorCode = (code.length() > 0) ? Integer.parseInt(code) : -1;
                                } catch (NumberFormatException exception) {
                                    // Keep the default error code
                                }

                                if (errorCode == WARNING_CODE) {
                                    onResponseWithError(request, WARNING_CODE, title, feedbackMsg);
                                } else if (errorCode == ERROR_CODE_BOARD_CHANGED_ID) {
                                    // Board ID has changed, refresh through a version change request
                                    doGetVersionChangeRequest(request);
                                } else if (errorCode == ERROR_CODE_PUBLIC_ACCESS_CODE_DISABLED ||
                                        errorCode == ERROR_CODE_AGENT_DISABLED ||
                                        errorCode == ERROR_CODE_PUBLIC_ACCESS_CODE_NOT_VALID) {
                                    // Reset public access token and notify user that request failed because of
                                    // invalid access token
                                    clearClientAppAuthenticationInfo();
                                    // The login redirect follows the clearing, so the next login
                                    // starts without the stale public client info.
                                    showWarningMessageAndRedirectToLoginActivity(request.getContext(), errorCode, title,
                                            feedbackMsg);
                                } else if (errorCode == ERROR_CODE_USER_NOT_FOUND ||
                                        errorCode == ERROR_CODE_BOARD_INVALID_ID ||
                                        errorCode == ERROR_CODE_INVALID_OAUTH ||
                                        errorCode == ERROR_CODE_INVALID_CREDENTIALS) {
                                    // Requests marked as coming from the UI get the error callback
                                    // and keep stored credentials. Others lose login or public
                                    // client info, depending on whether the app is free, and the
                                    // user is sent to login.
                                    if ((request instanceof RequestFromUiInterface) && ((RequestFromUiInterface) request).isFromUI()) {
                                        onResponseWithError(request, errorCode, title, feedbackMsg);
                                    } else {
                                        // Reset credentials info and display warning
                                        if (!mGetRequestDependencyWrapper.isFree()) {
                                            mSettingsHelperWrapper.clearLoginInfos(false);
                                            mGetRequestDependencyWrapper.clearCurrentAuthorizationInfo();
                                        } else {
                                            mSettingsHelperWrapper.clearPublicClientInfos(true, true);
                                            mGetRequestDependencyWrapper.cleanCurrentUserInfo();
                                            mGetRequestDependencyWrapper.clearUserPicture();
                                        }

                                        showWarningMessageAndRedirectToLoginActivity(request.getContext(), errorCode,
                                                title, feedbackMsg);
                                    }
                                } else if (errorCode == ERROR_CODE_DEVICE_LIMIT_REACHED &&
                                        !mGetRequestDependencyWrapper.isFree() &&
                                        !TextUtils.isEmpty(mGetRequestDependencyWrapper.getMobilePortalUrl())) {
                                    // The button title and URL come from the reply's buttons entry
                                    // or the defaults read above.
                                    showMobilePortalDialog(request, errorCode, title, feedbackMsg, buttonTitle);
                                } else if (errorCode == ERROR_CODE_DEVICE_DEACTIVATED &&
                                        !mGetRequestDependencyWrapper.isFree() &&
                                        !TextUtils.isEmpty(mGetRequestDependencyWrapper.getMobilePortalUrl())) {
                                    showMobilePortalDialog(request, errorCode, title, feedbackMsg, buttonTitle);
                                } else {
                                    onResponseWithErrorAndLogs(request, errorCode, title, feedbackMsg, feedbackDetail,
                                            new Exception("General web service error occurred"));
                                }
                            } else {
                                // Success passes the method's reply map and nbRes to the subclass.
                                onResponse(request, methodResponseMap, nbRes);
                            }
                        } else {
                            // Response has no entry for the requested method
                            onResponseWithErrorAndLogs(request, -1, null,
                                    mGetRequestDependencyWrapper.getRequestErrorEmptyResponseForKeyString(method), null,
                                    new Exception("Empty response object"));
                        }
                    } catch (JSONException ex) {
                        // Both catches end in a logged error callback with code -1 and a generic
                        // message from the dependency wrapper.
                        onResponseWithErrorAndLogs(request, -1, null,
                                mGetRequestDependencyWrapper.getRequestErrorFormattingJsonString(), null, ex);
                    } catch (Exception ex) {
                        onResponseWithErrorAndLogs(request, -1, null,
                                mGetRequestDependencyWrapper.getRequestErrorHandlingResponseString(), null, ex);
                    }
                } else {
                    // A null reply gets the empty-response message instead of the per-method one
                    // used when only the method key is missing.
                    onResponseWithErrorAndLogs(request, -1, null,
                            mGetRequestDependencyWrapper.getRequestErrorEmptyResponseString(), null,
                            new Exception("Empty JSON response object"));
                }

            };

            commErrorListener = error -> {

                // Records HTTP_GATEWAY_TIMEOUT for every error, and does so before the cancel
                // check, so canceled requests still end their trace.
                request.stopTracingRequest(HttpURLConnection.HTTP_GATEWAY_TIMEOUT);

                // Canceled requests get neither a callback nor a dialog.
                if (request.isCanceled()) {
                    return;
                }

                Context appContext = mGetRequestDependencyWrapper.getAppContext();
                String errorMessage = error.getMessage();
                if (appContext != null) {
                    // Falls back to the raw Volley message when no app context is available.
                    errorMessage = mServiceUtilWrapper.getMessageForError(error, appContext.getResources());
                }

                // Log the network error
                mCrashReportingHelperWrapper.logVolleyNetworkError(request, error);

                // A network error (e.g. loss of connectivity) queues the request so the user can retry it
                if (error instanceof NetworkError && request.getContext() instanceof Activity
                        && !((Activity) request.getContext()).isFinishing() && !((Activity) request.getContext()).isDestroyed()) {
					/*
					 * Add this request to list of failed requests. It is enough to inform user only on
					 * first failed request and retry all failed requests when user choose.
					 */
                    NetworkRequestHelper.getInstance().addToFailedRequestQueue(request);
                    // Only the first failure in the queue shows the dialog; later failures wait in
                    // the queue. The retry click re-queues every queued request and then clears
                    // the list.
                    final List<GetRequest> failedRequestQueue =
                            NetworkRequestHelper.getInstance().getFailedRequestQueue();
                    if (failedRequestQueue.size() == 1) {
                        showErrorAndRetryDialog(request.getContext(), errorMessage, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                for (GetRequest failedRequest : failedRequestQueue) {
                                    // Add failed request to request queue
                                    NetworkRequestHelper.getInstance().addToRequestQueue(failedRequest);
                                }
                                NetworkRequestHelper.getInstance().clearFailedRequestQueue();
                            }
                        });
                    }
                } else {
                    // Non-network errors, and network errors without a live Activity, go straight
                    // to the error callback with code -1.
                    onResponseWithError(request, -1, null, errorMessage);
                }
            };
        }

        private void onResponseWithErrorAndLogs(GetRequest dataRequest, int code, String title, String errorMessage,
                                                String feedbackDetail, Exception ex) {
            // Logs the shared start time, the current time, the code and the texts, with nulls
            // sent as empty strings, then calls the subclass.
            mCrashReportingHelperWrapper.logGetRequestError(dataRequest, requestStartTime, new Date(), code,
                    getValueOrEmpty(errorMessage), getValueOrEmpty(feedbackDetail), ex);
            onResponseWithError(dataRequest, code, title, errorMessage);
        }

        public abstract void onResponse(GetRequest request, Map<String, Object> methodResponse, int numberOfResults);

        public abstract void onResponseWithError(GetRequest request, int code, String title, String message);

        public Response.Listener<JSONObject> getCommSuccessListener() {
            return commSuccessListener;
        }

        public Response.ErrorListener getCommErrorListener() {
            return commErrorListener;
        }

        public GetRequest getRequest() {
            return this.request;
        }

        /**
         * Called by the GetRequest constructors, and read by both Volley callbacks and
         * clearClientAppAuthenticationInfo.
         */
        public void setRequest(GetRequest request) {
            this.request = request;
        }

        // Resets public client authentication info
        private void clearClientAppAuthenticationInfo() {
            // Clear app info if current client info was included in request
            if (request.doesCurrentClientInfoIncludedInRequest()) {
                // Runs only when this request carried client info, so a request built without it
                // leaves stored public client info in place.
                mSettingsHelperWrapper.clearPublicClientInfos(true, true);
                // Clear current client info and current client's profile picture
                mGetRequestDependencyWrapper.cleanCurrentUserInfo();
                mGetRequestDependencyWrapper.clearUserPicture();
                // Remove data on create lead form disabling for demo branding
                mSettingsHelperWrapper.setDemiBrandingCreateLeadFormDisabled(false);
            }
        }

        private String getValueOrEmpty(String value) {
            return (value == null) ? "" : value;
        }
    }

}
