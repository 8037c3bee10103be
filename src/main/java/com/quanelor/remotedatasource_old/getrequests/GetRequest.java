/*
 * Builds Volley POST requests to a remote service and routes each reply either to the subclass's
 * listener or to app-wide handling: logout, restart, retry dialogs and a mobile-portal dialog.
 * Each constructor builds the JSON body, sets the retry policy, binds the ResponseListener to the
 * request through setRequest, and starts a Firebase HTTP trace that the listener stops on success
 * or error. The public static wrappers are read inside the constructors, so they must be assigned
 * before any request is created. The shared static state is requestStartTime,
 * mobilePortalButtonUrl and mCurrentAlertDialog, and the last writer wins for each of them.
 */
package com.quanelor.remotedatasource_old.getrequests;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.quanelor.core.serializer.JsonSerializer;
import com.quanelor.data.common.Response;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor.refvalues.version.IsRefValuesUpdateAvailableInteractor;
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor;
import com.quanelor.utility.DatabaseHelperWrapper;
import com.quanelor.utility.SettingsHelperWrapper;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.util.JSONUtil;
import com.quanelor.remotedatasource_old.getrequests.wrapper.CrashReportingHelperWrapper;
import com.quanelor.remotedatasource_old.getrequests.wrapper.GetRequestDependencyWrapper;
import com.quanelor.remotedatasource_old.getrequests.wrapper.ServiceUtilWrapper;
import com.quanelor.remotedatasource_old.getrequests.wrapper.StringResourceWrapper;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import static org.koin.java.KoinJavaComponent.inject;

/**
 * Base for service calls whose JSON body sits under the service-function key and whose URL is the
 * service URL followed by "?" and that function name, for example "S" and "getFoo" give
 * "S?getFoo".
 */
abstract public class GetRequest extends GetBaseRequest {

    private static final String TAG = GetRequest.class.getName();
    /**
     * Timeout for each attempt in milliseconds, used with Volley's default retry count and backoff
     * multiplier.
     */
    private static final int REQUEST_TIMEOUT_MS = 15000;

    /**
     * The static wrappers below are dereferenced in constructors, listeners and dialogs without
     * null checks.
     */
    public static CrashReportingHelperWrapper mCrashReportingHelperWrapper;
    public static GetRequestDependencyWrapper mGetRequestDependencyWrapper;
    public static ServiceUtilWrapper mServiceUtilWrapper;
    public static StringResourceWrapper mStringResourceWrapper;
    /**
     * Written by the success listener on every parsed response, and read later by
     * positiveButtonLogic when the portal button is tapped.
     */
    private static String mobilePortalButtonUrl;
    public static SettingsHelperWrapper mSettingsHelperWrapper;
    public static DatabaseHelperWrapper mDatabaseHelperWrapper;
    /**
     * Holds the portal dialog that is showing, so a newer one can dismiss it first. Its button
     * handlers also read it to dismiss it.
     */
    private static AlertDialog mCurrentAlertDialog;
    /**
     * Created in startTracingRequestUrl during construction, so it is non-null by the time either
     * listener calls stopTracingRequest.
     */
    private HttpMetric httpMetric = null;

    /**
     * Server status codes that the success listener checks in its dispatch on the "code" value.
     */
    public static final int ERROR_CODE_INVALID_OAUTH = 99;

    public static final int ERROR_CODE_DEVICE_LIMIT_REACHED = 1023;
    public static final int ERROR_CODE_DEVICE_DEACTIVATED = 1024;

    public static final int ERROR_CODE_INVALID_SERVER_URL = 1099;

    private static final int ERROR_CODE_USER_NOT_FOUND = 1002;
    private static final int ERROR_CODE_INVALID_CREDENTIALS = 1005;

    private static final int ERROR_CODE_BOARD_INVALID_ID = 1028;
    private static final int ERROR_CODE_BOARD_CHANGED_ID = 1029;
    public static final int ERROR_CODE_PUBLIC_ACCESS_CODE_DISABLED = 1030;
    private static final int ERROR_CODE_AGENT_DISABLED = 1032;
    private static final int ERROR_CODE_PUBLIC_ACCESS_CODE_NOT_VALID = 1034;
    public static final int ERROR_CODE_UPDATE_LISTING_VERSION = 1039;

    private static final String SEARCH_KEY = "search";
    protected static final String LAST_SYNC_DEFAULT_VALUE = "1970-01-01T00:00-04:00";
    private static final String LAST_SYNC_KEY = "lastSync";
    protected static final String RESPONSE_KEY_STATUS = "status";
    /**
     * A status code of 1 goes to onResponseWithError rather than onResponse.
     */
    public static final int WARNING_CODE = 1;

    /**
     * The caller's maps, kept by reference after the body is built, so later changes to them do
     * not alter the sent body.
     */
    private final Map<String, Object> criteria;
    private final Map<String, Object> extension;
    /**
     * Written only by the constructor taking includeCurrentClientInfo. The other constructors
     * always include client info, so they keep true.
     */
    private boolean mIncludeCurrentClientInfo = true;

    /**
     * Static, so each construction overwrites it, and error logs pair a response time with the
     * most recently constructed request's start.
     */
    private static Date requestStartTime;

    /**
     * Keys read from the "status" object in a response.
     */
    protected enum StatusKey {
        CODE("code"),
        SUBCODE("subcode"),
        NUMBER_OF_RESULTS("nbRes"),
        TITLE("title"),
        MESSAGE("message"),
        DETAILED_MESSAGE("detail"),
        REF_VALUES_VERSION("ver"),
        BUTTON("buttons");

        private final String key;

        StatusKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    protected GetRequest(String serviceURL, String serviceFunction, Map<String, Object> criteria,
                         Map<String, Object> extension,
                         String lastSync,
                         ResponseListener responseListener) {
        // The body goes out with headers and client info always included. The retry policy is set
        // after super because it needs the constructed request.
        super(Method.POST, serviceURL + "?" + serviceFunction,
                getJsonRequestObject(serviceFunction, criteria, extension, true, true, lastSync),
                responseListener.getCommSuccessListener(), responseListener.getCommErrorListener());
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Binds the listener to this request before any reply can arrive, because both listeners
        // dereference mRequest.
        responseListener.setRequest(this);
        this.criteria = criteria;
        this.extension = extension;
        requestStartTime = new Date();
        // Must run after super, because the payload size is read from getBody().
        startTracingRequestUrl(serviceURL + "?" + serviceFunction);
        mGetRequestDependencyWrapper.logRequestEndpoint( serviceFunction);
        // Rebuilds the body without the header envelope and client info, only so the
        // crash-reporting log gets the plain criteria and extension.
        JSONObject jsonObject = GetRequest.getJsonRequestObject(serviceFunction, criteria, extension, false, false, lastSync);
        mCrashReportingHelperWrapper.logMessage(String.valueOf(jsonObject));
    }

    protected GetRequest(String serviceFunction, Map<String, Object> criteria,
                         Map<String, Object> extension,
                         boolean includeCurrentClientInfo,
                         String lastSync,
                         ResponseListener responseListener) {
        // Same as the first constructor, but the URL comes from the wrapper and the caller chooses
        // whether client info stays in the headers.
        super(Method.POST, mGetRequestDependencyWrapper.getServiceUrl() + "?" + serviceFunction,
                getJsonRequestObject(serviceFunction, criteria, extension, includeCurrentClientInfo, true, lastSync),
                responseListener.getCommSuccessListener(), responseListener.getCommErrorListener());
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        responseListener.setRequest(this);
        this.criteria = criteria;
        this.extension = extension;
        mIncludeCurrentClientInfo = includeCurrentClientInfo;
        requestStartTime = new Date();
        // The wrapper's service URL is read again here, so it should not change between the super
        // call and this line.
        startTracingRequestUrl(mGetRequestDependencyWrapper.getServiceUrl() + "?" + serviceFunction);
        mGetRequestDependencyWrapper.logRequestEndpoint(serviceFunction);
        JSONObject jsonObject = GetRequest.getJsonRequestObject(serviceFunction, criteria, extension, false, false, lastSync);
        mCrashReportingHelperWrapper.logMessage(String.valueOf(jsonObject));
    }

    protected GetRequest(String serviceFunction, Map<String, Object> criteria,
                         Map<String, Object> extension,
                         String lastSync,
                         ResponseListener responseListener) {
        // Delegates with the wrapper's service URL, so client info is included.
        this(mGetRequestDependencyWrapper.getServiceUrl(), serviceFunction, criteria, extension, lastSync, responseListener);
    }

    /**
     * Set only by the Context-taking constructors after they delegate, so it stays null for the
     * other three.
     */
    private Context context;

    // The same three constructors taking the caller's Context, which getContext() hands back
    // to the listeners (error dialogs).
    protected GetRequest(Context context, String serviceURL, String serviceFunction, Map<String, Object> criteria,
                         Map<String, Object> extension, String lastSync, ResponseListener responseListener) {
        this(serviceURL, serviceFunction, criteria, extension, lastSync, responseListener);
        this.context = context;
    }

    protected GetRequest(Context context, String serviceFunction, Map<String, Object> criteria,
                         Map<String, Object> extension, boolean includeCurrentClientInfo, String lastSync,
                         ResponseListener responseListener) {
        this(serviceFunction, criteria, extension, includeCurrentClientInfo, lastSync, responseListener);
        this.context = context;
    }

    protected GetRequest(Context context, String serviceFunction, Map<String, Object> criteria,
                         Map<String, Object> extension, String lastSync, ResponseListener responseListener) {
        this(serviceFunction, criteria, extension, lastSync, responseListener);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * One metric per request, labelled with the full URL and method POST.
     */
    private void startTracingRequestUrl(String requestEndpoint) {
        httpMetric = FirebasePerformance.getInstance().newHttpMetric(requestEndpoint, "POST");
        httpMetric.setRequestPayloadSize(getBody().length);
        httpMetric.start();
    }

    /**
     * The code passed in is fixed by the caller: 200 on a success callback, 504 on any Volley
     * error.
     */
    private void stopTracingRequest(int httpResponseCode) {
        httpMetric.setHttpResponseCode(httpResponseCode);
        httpMetric.stop();
    }

    public Map<String, Object> getCriteria() {
        return criteria;
    }

    protected Map<String, Object> getExtension() {
        return extension;
    }

    private boolean doesCurrentClientInfoIncludedInRequest() {
        return mIncludeCurrentClientInfo;
    }

    /**
     * Converts the raw Volley callbacks into onResponse or onResponseWithError for subclasses, and
     * handles status codes that affect the whole app itself.
     */
    abstract public static class ResponseListener {
        private com.android.volley.Response.Listener<JSONObject> commSuccessListener;
        private com.android.volley.Response.ErrorListener commErrorListener;

        private GetRequest mRequest;

        /**
         * serviceFunction must match the key under which the server nests its reply, for example
         * {"getFoo": {"status": {...}, ...}}.
         */
        public ResponseListener(String serviceFunction) {
            commSuccessListener = response -> {
                // The trace is stopped with 200 before any parsing, so parse failures are still
                // recorded as HTTP successes.
                mRequest.stopTracingRequest(HttpURLConnection.HTTP_OK);
                if (response != null) {
                    try {
                        if (Debug.isDebuggerConnected()) {
                            Log.d(TAG, response.toString());
                        }
                        // Converts the JSONObject tree into nested Java maps and lists. Conversion
                        // failures land in the JSONException catch below.
                        Map<String, Map<String, Object>> javaObject = (Map<String, Map<String, Object>>) JSONUtil.getJavaFromJSON(response);
                        Map<String, Object> objectItems = javaObject.get(serviceFunction);

                        if (objectItems != null) {
                            // The status map is dereferenced later without a null check, so a
                            // reply with no "status" object ends in the generic catch.
                            Map status = (Map) objectItems.get(RESPONSE_KEY_STATUS);

                            String code = RemoteServiceUtil.getKeyValueAsString(StatusKey.CODE.getKey(), status);
                            String title = RemoteServiceUtil.getKeyValueAsString(StatusKey.TITLE.getKey(), status);
                            String message = RemoteServiceUtil.getKeyValueAsString(StatusKey.MESSAGE.getKey(), status);
                            // An optional "buttons" map whose first entry supplies the portal
                            // button label as its key and the URL as its value, replacing the
                            // wrapper defaults.
                            Map button =  (Map)status.get(StatusKey.BUTTON.getKey());
                            String mobilePortalButtonString = mGetRequestDependencyWrapper.getRequestErrorMobilePortalButtonString();
                            mobilePortalButtonUrl = mGetRequestDependencyWrapper.getMobilePortalUrl();
                            if (button != null) {
                                Map.Entry<String, String> buttonEntry = (Map.Entry<String, String>) button.entrySet().iterator().next();
                                mobilePortalButtonString = buttonEntry.getKey();
                                mobilePortalButtonUrl = buttonEntry.getValue();
                            }
                            mCrashReportingHelperWrapper.logMessage(objectItems.toString());

                            // nbRes defaults to 0. A value that is not an integer throws
                            // NumberFormatException, which the generic catch reports as a
                            // response-handling error.
                            Object nbRes = status.get(StatusKey.NUMBER_OF_RESULTS.getKey());
                            int numberOfResults = 0;
                            if (nbRes != null) {
                                numberOfResults = Integer.parseInt(nbRes.toString());
                            }

                            // Prefers the raw "message" value. A list is joined with single
                            // spaces, so ["a","b"] becomes "a b". An empty list throws on
                            // messages[0] and falls to the generic catch.
                            Object messageObj = status.get(StatusKey.MESSAGE.getKey());
                            if (messageObj != null) {
                                if (messageObj instanceof ArrayList) {
                                    Object[] messages = ((ArrayList) messageObj).toArray();
                                    message = (String) messages[0];
                                    for (int i = 1; i < messages.length; i++) {
                                        message = message.concat(" " + messages[i]);
                                    }
                                } else if (messageObj instanceof String) {
                                    message = (String) messageObj;
                                }
                            }

                            String detailMessage = RemoteServiceUtil.getKeyValueAsString(StatusKey.DETAILED_MESSAGE.getKey(), status);

                            final Long refValuesVersion = RemoteServiceUtil
                                    .getKeyValueAsLong(StatusKey.REF_VALUES_VERSION.getKey(), status);
                            // A reply carrying a reference-values version triggers a version
                            // change when an update is available, except for these three request
                            // types. The code dispatch is then skipped entirely.
                            if (refValuesVersion != null
                                    && !(mRequest instanceof GetBrandingAccessCode)
                                    && !(mRequest instanceof ActivateBrokerLink)
                                    && !(mRequest instanceof GetRefValues)
                                    && isRefValuesUpdateAvailable()
                            ) {
                                getRequest().doVersionChange();
                                return;
                            }

                            // Only the exact string "0" counts as success.
                            if (!"0".equals(code)) {
                                Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor =
                                        inject(GetCurrentApplicationConfigInteractor.class);
                                // An empty or non-numeric code stays -1 and so reaches the general
                                // error branch at the end.
                                int codeValue = -1;
                                try {
                                    if (code.length() > 0) {
                                        codeValue = Integer.parseInt(code);
                                    }
                                } catch (NumberFormatException ignored) {
                                }

                                if (codeValue == WARNING_CODE) {
                                    onResponseWithError(mRequest, WARNING_CODE, title, message);
                                } else if (codeValue == ERROR_CODE_BOARD_CHANGED_ID) {
                                    getRequest().doVersionChange();
                                } else if (codeValue == ERROR_CODE_PUBLIC_ACCESS_CODE_DISABLED
                                        || codeValue == ERROR_CODE_AGENT_DISABLED
                                        || codeValue == ERROR_CODE_PUBLIC_ACCESS_CODE_NOT_VALID) {
                                    // Disabled or invalid access codes clear auth info only when
                                    // this request carried client info, then show a dialog that
                                    // restarts the app when dismissed.
                                    clearClientAppAuthenticationInfo();
                                    showWarningMessageAndRedirectToLoginActivity(codeValue, title, message);
                                } else if (codeValue == ERROR_CODE_INVALID_CREDENTIALS
                                        || codeValue == ERROR_CODE_USER_NOT_FOUND
                                        || codeValue == ERROR_CODE_BOARD_INVALID_ID
                                        || codeValue == ERROR_CODE_INVALID_OAUTH) {
                                    // Auth failures on requests marked as coming from the UI go
                                    // back to the caller. Background requests instead log out,
                                    // also clear user and branding data for consumer configs, and
                                    // show the restarting dialog.
                                    if (mRequest instanceof RequestFromUiInterface && ((RequestFromUiInterface) mRequest).isFromUI()) {
                                        onResponseWithError(mRequest, codeValue, title, message);
                                    } else {
                                        mGetRequestDependencyWrapper.logOutUser();
                                        if (getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()) {
                                            mGetRequestDependencyWrapper.cleanCurrentUserInfo();
                                            mGetRequestDependencyWrapper.clearBrandingConfig();
                                        }
                                        showWarningMessageAndRedirectToLoginActivity(codeValue, title, message);
                                    }
                                } else if (codeValue == ERROR_CODE_DEVICE_LIMIT_REACHED
                                        && !getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()
                                        && !TextUtils.isEmpty(mGetRequestDependencyWrapper.getMobilePortalUrl())) {
                                    showMobilePortalDialog(mRequest, codeValue, title, message, mobilePortalButtonString);
                                } else if (codeValue == ERROR_CODE_DEVICE_DEACTIVATED
                                        && !getCurrentApplicationConfigInteractor.getValue().execute().isConsumer()
                                        && !TextUtils.isEmpty(mGetRequestDependencyWrapper.getMobilePortalUrl())) {
                                    showMobilePortalDialog(mRequest, codeValue, title, message, mobilePortalButtonString);
                                } else if (codeValue == ERROR_CODE_INVALID_SERVER_URL) {
                                    // Stores any "https" URL from the status, then re-sends an
                                    // ActivateBrokerLink built from this request, which this
                                    // branch casts to that type.
                                    saveOverridenUrls(status);
                                    sendRetryActivateBrokerLinkRequest((ActivateBrokerLink) mRequest);
                                } else {
                                    onResponseWithErrorAndLogs(mRequest, codeValue, title, message, detailMessage, new Exception("General web service error occurred"));
                                }
                            } else  {
                                // Only this path hands the function's payload map and result count
                                // to the subclass.
                                onResponse(mRequest, objectItems, numberOfResults);
                            }
                        } else {
                            // The reply parsed but had no entry under serviceFunction.
                            String errorResponseWithEmptyObject = mGetRequestDependencyWrapper.getRequestErrorEmptyResponseForKeyString(serviceFunction);
                            onResponseWithErrorAndLogs(mRequest, -1, null, errorResponseWithEmptyObject, null,
                                    new Exception("Empty response object"));
                        }
                    } catch (JSONException e) {
                        onResponseWithErrorAndLogs(mRequest, -1, null,
                                                   mGetRequestDependencyWrapper.getRequestErrorFormattingJsonString(),
                                                   null, e);
                    } catch (Exception e) {
                        onResponseWithErrorAndLogs(mRequest, -1, null,
                                                   mGetRequestDependencyWrapper.getRequestErrorHandlingResponseString(),
                                                   null, e);
                    }
                } else {
                    String errorResponse = mGetRequestDependencyWrapper.getRequestErrorEmptyResponseString();
                    onResponseWithErrorAndLogs(mRequest, -1, null, errorResponse, null,
                            new Exception("Empty JSON response object"));
                }
            };

            commErrorListener = volleyError -> {
                // Every Volley error is recorded as 504, whatever the real status was.
                mRequest.stopTracingRequest(HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
                // Cancelled requests end silently, with no callback and no dialog.
                if (!mRequest.isCanceled()) {
                    Context context = mGetRequestDependencyWrapper.getAppContext();
                    String message = volleyError.getMessage();
                    if (context != null) {
                        // Uses Volley's own message unless an app context is available to produce
                        // a localized one.
                        message = mServiceUtilWrapper.getMessageForError(volleyError, context.getResources());
                    }
                    mCrashReportingHelperWrapper.logVolleyNetworkError(mRequest, volleyError);
                    Context injectedContext = (Context) inject(Context.class).getValue();
                    if (volleyError instanceof NetworkError && injectedContext instanceof Activity
                            && !((Activity) injectedContext).isFinishing() && !((Activity) injectedContext).isDestroyed()) {
                        // Network errors are queued. Only the failure that makes the queue size 1
                        // shows the dialog, so concurrent failures share one retry prompt.
                        NetworkRequestHelper.getInstance().addToFailedRequestQueue(mRequest);
                        final List<GetRequest> failedRequestQueue = NetworkRequestHelper.getInstance().getFailedRequestQueue();
                        if (failedRequestQueue.size() == 1) {
                            showErrorAndRetryDialog(message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Retry re-enqueues every request queued so far, then empties
                                    // the queue.
                                    for (GetRequest request : failedRequestQueue) {
                                        NetworkRequestHelper.getInstance().addToRequestQueue(request);
                                    }
                                    NetworkRequestHelper.getInstance().clearFailedRequestQueue();
                                }
                            });
                        }
                    } else {
                        // Other errors, and network errors with no live Activity for the retry
                        // dialog, go straight to the caller with code -1. They are not added to the retry
                        // queue.
                        onResponseWithError(mRequest, -1, null, message);
                    }
                }
            };
        }
        /**
         * The interactor is resolved from Koin on every call.
         */
        private boolean isRefValuesUpdateAvailable() {
            IsRefValuesUpdateAvailableInteractor isRefValuesUpdateAvailableInteractor =
                    (IsRefValuesUpdateAvailableInteractor) inject(IsRefValuesUpdateAvailableInteractor.class).getValue();
            return isRefValuesUpdateAvailableInteractor.execute();
        }

        abstract public void onResponse(GetRequest request, Map<String, Object> message, int numberOfResults);

        abstract public void onResponseWithError(GetRequest request, int code, String shortMessage, String longMessage);

        /**
         * Logs the failure with the shared requestStartTime and a fresh response time, turning
         * null messages into "", before the subclass callback runs.
         */
        private void onResponseWithErrorAndLogs(final GetRequest request, int errorCode, String shortMessage, String longMessage, String detailMessage, Exception exception) {
            Date responseTime = new Date();
            mCrashReportingHelperWrapper.logGetRequestError(request, requestStartTime, responseTime, errorCode, getValueOrEmpty(longMessage), getValueOrEmpty(detailMessage), exception);
            onResponseWithError(request, errorCode, shortMessage, longMessage);
        }

        public com.android.volley.Response.Listener<JSONObject> getCommSuccessListener() {
            return commSuccessListener;
        }

        public com.android.volley.Response.ErrorListener getCommErrorListener() {
            return commErrorListener;
        }

        public GetRequest getRequest() {
            return mRequest;
        }

        public void setRequest(GetRequest wspRequest) {
            mRequest = wspRequest;
        }

        /**
         * The flag comes from the constructor, so requests sent without client info leave the
         * stored session alone.
         */
        private void clearClientAppAuthenticationInfo() {
            // Depends on whether this request included the current client info.
            if (mRequest.doesCurrentClientInfoIncludedInRequest()) {
                mGetRequestDependencyWrapper.logOutUser();
                mGetRequestDependencyWrapper.cleanCurrentUserInfo();
            }
        }

        private String getValueOrEmpty(String value) {
            return value == null ? "" : value;
        }
    }

    /**
     * Builds {function: {lastSync?, search: {criteria...}, extension keys...}}. For example,
     * criteria {id:5}, extension {page:2} and lastSync "X" give
     * {"getFoo":{"lastSync":"X","search":{"id":5},"page":2}}.
     */
    private static JSONObject getJsonRequestObject(String serviceFunction, Map<String, Object> criteria,
                                                   Map<String, Object> extension,
                                                   boolean includeCurrentClientInfo,
                                                   boolean isIncludedRequestHeaders,
                                                   String syncDate) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null or empty sync date leaves out the lastSync key.
            if (syncDate != null && syncDate.length() > 0) {
                jsonObject.put(LAST_SYNC_KEY, syncDate);
            }
            if (criteria != null) {
                // Copies criteria into a fresh map before conversion, so the caller's map is not
                // handed to JSONUtil.
                Map<String, Object> searchData = new HashMap<String, Object>();
                Set<String> keys = criteria.keySet();
                for (final String key : keys) {
                    searchData.put(key, criteria.get(key));
                }
                jsonObject.put(SEARCH_KEY, JSONUtil.getJSONFromJava(searchData));
            }
            if (extension != null) {
                Set<String> keys = extension.keySet();
                for (final String key : keys) {
                    // Extension entries are put after search and lastSync, so an extension key
                    // with either name replaces them.
                    jsonObject.put(key, JSONUtil.getJSONFromJava(extension.get(key)));
                }
            }
            JSONObject rootJsonObject = new JSONObject();
            rootJsonObject.put(serviceFunction, jsonObject);

            if (isIncludedRequestHeaders) {
                rootJsonObject = addRequestHeaders(serviceFunction, rootJsonObject, includeCurrentClientInfo);
            }
            if (android.os.Debug.isDebuggerConnected() && isIncludedRequestHeaders) {
                Log.d(TAG, rootJsonObject.toString());
            }

            return rootJsonObject;

        } catch (Exception e) {
            // Any failure, including one in header building, is logged and the body becomes null.
            Log.e(TAG, "Could not build request body for " + serviceFunction, e);
            return null;
        }
    }

    /**
     * Round-trips the body through kotlinx JSON so the current request factory can wrap it with
     * headers, then parses the serialized result back into org.json.
     */
    private static JSONObject addRequestHeaders(String serviceFunction, JSONObject jsonRequestObject, boolean includeCurrentClientInfo) {
        Json json = Json.Default;
        JsonElement jsonElement = json.parseToJsonElement(jsonRequestObject.toString());

        JsonElement requestElement = mGetRequestDependencyWrapper.getCurrentRequestFactory().createRequest(serviceFunction, jsonElement);
        String requestJson = JsonSerializer.Companion.serialize(requestElement);
        JSONObject jsonObject = parseJsonObject(requestJson);

        if (!includeCurrentClientInfo) {
            removeCurrentClientInfo(serviceFunction, jsonObject);
        }

        return jsonObject;
    }

    /**
     * Malformed JSON yields an empty object rather than an exception.
     */
    private static JSONObject parseJsonObject(String jsonString) {
        try {
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Strips the contact, lead and agent ids from function.customer. If either object is missing,
     * the JSONException is printed and the body is left as it was.
     */
    private static void removeCurrentClientInfo(String serviceFunction, JSONObject jsonObject) {
        try {
            JSONObject rootObject = jsonObject.getJSONObject(serviceFunction);
            JSONObject customerObject = rootObject.getJSONObject("customer");
            customerObject.remove("contactId");
            customerObject.remove("leadId");
            customerObject.remove("agentId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected static ArrayList<Object> toArray(Object nbRes) {
        return RemoteServiceUtil.toArray(nbRes);
    }

    /**
     * Only a present "https" value is saved. Other keys in the status are ignored.
     */
    private static void saveOverridenUrls(Map<Object, Object> status) {
        final String httpsKey = "https";
        String overriddenHttpsUrl = RemoteServiceUtil.getKeyValueAsString(httpsKey, status);
        if (overriddenHttpsUrl != null) {
            SetOverriddenHttpsUrlInteractor setOverriddenHttpsUrlInteractor =
                    (SetOverriddenHttpsUrlInteractor) inject(SetOverriddenHttpsUrlInteractor.class).getValue();
            setOverriddenHttpsUrlInteractor.execute(overriddenHttpsUrl);
        }
    }

    /**
     * The new request reuses the original's code, flags and listener. Clearing the failed queue
     * afterwards drops any network-failed requests waiting for retry.
     */
    private static void sendRetryActivateBrokerLinkRequest(ActivateBrokerLink wspRequest) {
        ActivateBrokerLink.Response responseListener = wspRequest.getResponseListener();
        ActivateBrokerLink newWspRequest =
                new ActivateBrokerLink(wspRequest.getCode(),
                        wspRequest.includeAuthenticatedUserInfo(),
                        wspRequest.isFromUI(),
                        responseListener);
        NetworkRequestHelper.getInstance().addToRequestQueue(newWspRequest);
        NetworkRequestHelper.getInstance().clearFailedRequestQueue();
    }

    /**
     * Shows an error dialog; the application is restarted when the dialog is dismissed.
     *
     * @param itemId  error code of the response
     * @param title   title of the error
     * @param message message of the error
     */
    private static void showWarningMessageAndRedirectToLoginActivity(int itemId, String title, String message) {
        // The click handler does nothing, and the restart happens in the dismiss listener, so it
        // runs however the dialog closes.
        mGetRequestDependencyWrapper.showErrorDialog(itemId, title, message,
                (dialog, which) -> { },
                (dialog) -> mGetRequestDependencyWrapper.restartApplication() );
    }

    /**
     * The dialog is non-cancelable and has only a retry button. A finishing Activity gets no
     * dialog, and any exception while building or showing it is swallowed.
     */
    private static void showErrorAndRetryDialog(final String message, final DialogInterface.OnClickListener retryButtonOnClickListener) {
        try {
            // Called only while the injected Context is an Activity.
            Context context = (Context) inject(Context.class).getValue();
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            final AlertDialog alertDialog = new MaterialAlertDialogBuilder(activity).create();
            alertDialog.setMessage(message);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    mGetRequestDependencyWrapper.getCommonRetryString(), retryButtonOnClickListener);
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {}
    }

    /**
     * Replaces any portal dialog that is showing. The old one is dismissed only while its Activity
     * is alive, and the reference is dropped either way.
     */
    private static void showMobilePortalDialog(GetRequest request, int errorCode, String title, String message, String buttonString) {
        if (mCurrentAlertDialog != null && mCurrentAlertDialog.isShowing()) {
            // The dialog's context wraps its Activity in theme wrappers.
            Context dialogContext = mCurrentAlertDialog.getContext();
            // Unwraps ContextWrapper layers until an Activity or a non-wrapper context is reached.
            while (!(dialogContext instanceof Activity) && dialogContext instanceof ContextWrapper) {
                dialogContext = ((ContextWrapper) dialogContext).getBaseContext();
            }
            if (dialogContext instanceof Activity && !((Activity) dialogContext).isDestroyed() && !((Activity) dialogContext).isFinishing()) {
                mCurrentAlertDialog.dismiss();
            }
            mCurrentAlertDialog = null;
        }

        // An empty label from the server or wrapper falls back to the common OK string.
        String mobilePortalButtonString = TextUtils.isEmpty(buttonString) ? mGetRequestDependencyWrapper.getCommonOkString() : buttonString;

        // A no-op placeholder. The real handlers are attached in the show listener, because the
        // buttons exist only once the dialog is shown.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
        };
        Lazy<Context> context = inject(Context.class);
        mCurrentAlertDialog = new MaterialAlertDialogBuilder(context.getValue())
                .setCancelable(false)
                .setTitle(mGetRequestDependencyWrapper.getErrorMessageTitle(errorCode, title))
                .setMessage(message)
                .setPositiveButton(mGetRequestDependencyWrapper.getCommonCancelString(), onClickListener)
                .setNeutralButton(mobilePortalButtonString, onClickListener)
                .setNegativeButton(mGetRequestDependencyWrapper.getCommonRetryString(), onClickListener)
                .create();

        mCurrentAlertDialog.setOnShowListener(dialogInterface -> {
            final AlertDialog dialog = (AlertDialog) dialogInterface;
            final Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

            // Setting view click listeners replaces AlertDialog's automatic dismiss. Cancel and
            // retry dismiss the dialog themselves, while the portal button leaves it open.
            positiveButton.setOnClickListener(view -> cancelButtonLogic());
            negativeButton.setOnClickListener(view -> retryButtonLogic(request));
            neutralButton.setOnClickListener(view -> {
                positiveButtonLogic((Activity) inject(Context.class).getValue());
            });
            ((LinearLayout) negativeButton.getParent()).setOrientation(LinearLayout.HORIZONTAL);

            // On screens with density 2.0 or lower that are not tablets, the button text shrinks
            // to 13sp.
            if ((((Context) inject(Context.class).getValue()).getResources().getDisplayMetrics().density <= 2.0f) && !mGetRequestDependencyWrapper.isTablet()) {
                positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }

            positiveButton.invalidate();
            negativeButton.invalidate();
            neutralButton.invalidate();
        });
        mCurrentAlertDialog.show();
    }

    /**
     * Re-enqueues the same request object that produced the error code.
     */
    private static void retryButtonLogic(GetRequest request) {
        mCurrentAlertDialog.dismiss();
        NetworkRequestHelper.getInstance().addToRequestQueue(request);
    }

    /**
     * The Cancel button logs out and restarts the app, not just closing the dialog.
     */
    private static void cancelButtonLogic() {
        mCurrentAlertDialog.dismiss();
        mGetRequestDependencyWrapper.logOutUser();
        mServiceUtilWrapper.restartApplication();
    }

    /**
     * Uses whichever portal URL the most recent parsed response stored, not necessarily the one
     * from the response that opened this dialog.
     */
    private static void positiveButtonLogic(Activity activity) {
        GetCurrentLanguageInteractor getCurrentLanguageInteractor =
                (GetCurrentLanguageInteractor) inject(GetCurrentLanguageInteractor.class).getValue();
        String locale = getCurrentLanguageInteractor.execute().getKey();
        // A %s in the stored URL is replaced by the language key. A URL without a placeholder,
        // percent-encoded characters included, is used unchanged.
        String sectionPageMobilePortalUrlHeader = mobilePortalButtonUrl.replace("%s", locale);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sectionPageMobilePortalUrlHeader));
        activity.startActivity(browserIntent);
    }

    @Override
    public void onVersionChanged(Response<String> reloadUrlResponse) {
        // A non-empty reload value shows a dialog whose button restarts. A failure or an empty
        // value restarts immediately.
        if (reloadUrlResponse instanceof Response.Success && !Objects.equals(((Response.Success<String>) reloadUrlResponse).getValue(), "")) {
            mGetRequestDependencyWrapper.showErrorDialog(((Response.Success<String>) reloadUrlResponse).getValue(),
                    (dialog, which) -> mGetRequestDependencyWrapper.restartApplicationOnVersionChanged());
        } else {
            mGetRequestDependencyWrapper.restartApplicationOnVersionChanged();
        }
    }
}
