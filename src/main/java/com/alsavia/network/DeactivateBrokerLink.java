/*
 * Builds a GET request that deactivates a broker link, sending an optional code, device token and
 * force flag as extension parameters. Callers subclass Response and pass it to the constructor.
 * Its listener takes the raw reply, pulls out an optional warning message and hands it to the
 * subclass's onResponse unless the request was canceled. Errors go to the subclass's
 * onResponseWithError first; if that returns false and the request is still active, the app-wide
 * error dialog is shown.
 */
package com.alsavia.network;

import android.content.Context;
import android.text.TextUtils;

import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * API call to deactivate the Broker link.
 */
public class DeactivateBrokerLink extends GetRequest {

    public static final String REQUEST_KEY = "deactivateBrokerLink";
    /**
     * Resolves to "deactivateBrokerLinkResponse", the name the response listener is created with.
     */
    public static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public DeactivateBrokerLink(Context context, String code, String deviceToken, boolean force, Response response) {
        // getExtension is static so the parameter map can be built from the arguments before the
        // superclass constructor runs.
        super(context, DeactivateBrokerLink.REQUEST_KEY, null, getExtension(code, deviceToken, force), null, response.getResponseListener());
    }

    /**
     * Empty or null strings and a false flag are left out rather than sent blank. For example,
     * code "A1", an empty token and force true give a map with only code and force. The map is
     * never null but may be empty.
     */
    private static Map<String, Object> getExtension(String code, String deviceToken, boolean force) {
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(code))
            map.put(RequestKey.CODE.getKey(), code);

        if (!TextUtils.isEmpty(deviceToken))
            map.put(RequestKey.DEVICE_TOKEN.getKey(), deviceToken);

        if (force)
            map.put(RequestKey.FORCE.getKey(), BinaryValue.TRUE.getKey());

        return map;
    }

    /**
     * Possible available request parameters.
     */
    public enum RequestKey {
        CODE("code"),
        CONTACT_ID("contactId"),
        LEAD_ID("leadId"),
        DEVICE_TOKEN("deviceToken"),
        FORCE("force");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Simple class defining the response structure, which make it easier to trigger.
     */
    public static abstract class Response {
        // The API request listener.
        private GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
                // The subclass hook is always called first. The dialog appears only when the hook
                // returns false and the request has not been canceled.
                if (!Response.this.onResponseWithError(request, errorCode, errorMsg, logForFile) && !request.isCanceled())
                    DefaultApp.showErrorDialog(request.getContext(), errorCode, errorMsg, logForFile);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseMap, int numberOfResults) {
                // A missing warning defaults to "". An empty value is then turned into null, so
                // subclasses get null instead of an empty string, as the @Nullable parameter
                // declares.
                String warningMsg = RemoteServiceUtil.getKeyValueAsString(ResponseKey.WARNING_MESSAGE.getKey(), responseMap, "");
                if (warningMsg.length() <= 0)
                    warningMsg = null;

                // The reply is parsed first and the cancel check comes after it, so a canceled
                // request gets no callback.
                if (!request.isCanceled())
                    Response.this.onResponse(request, warningMsg);
            }
        };

        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * Triggered before onResponseWithError(). Returns true if you already handled the error.
         *
         * @return Return true if you want to halt the regular error handler
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
            // Returning false by default lets every error reach the standard dialog unless a
            // subclass overrides this.
            return false;
        }

        /**
         * Triggered with the response info from the API call.
         */
        public abstract void onResponse(@Nonnull GetRequest request, @Nullable String warningMessage);
    }

    /**
     * Possible returned keys from the API
     */
    public enum ResponseKey {
        WARNING_MESSAGE("warning");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
