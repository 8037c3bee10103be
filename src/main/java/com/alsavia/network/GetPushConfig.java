/*
 * Requests the push configuration for one device token and hands the parsed PushConfig to a caller
 * callback. The token goes into an extension map built by getExtension before the superclass
 * constructor runs. The reply's config element is wrapped in PushConfig. Errors fall back to a
 * dialog unless the caller handles them.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.PushConfig;

import java.util.HashMap;
import java.util.Map;

public class GetPushConfig extends GetRequest {
    private static final String REQUEST_KEY = "getPushConfig";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    private static final String JSON_ROOT_ELEMENT = "config";

    public enum RequestKey {
        DEVICE_TOKEN("deviceToken");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static abstract class Response {
        /**
         * Created once per Response instance, so every request built with that Response shares
         * this listener, registered under getPushConfigResponse.
         */
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                // The caller's handler runs first, and returning true from it suppresses the
                // default error dialog. The dialog is also skipped for a canceled request.
                if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage)) {
                    if (!request.isCanceled())
                        DefaultApp.showErrorDialog(request.getContext(), errorCode, errorTitle, errorMessage);
                }
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> json, int numberOfResults) {
                Object jsonConfig = json.get(JSON_ROOT_ELEMENT);
                PushConfig pushConfig = null;

                // A canceled request neither parses the config nor calls back. When the reply has
                // no config element, pushConfig stays null and onResponse receives null.
                if (!request.isCanceled()) {
                    if(jsonConfig != null)
                        pushConfig = new PushConfig(jsonConfig);

                    Response.this.onResponse(request, pushConfig);
                }
            }
        };

        public abstract void onResponse(GetRequest request, PushConfig pushConfig);

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
            return false;
        }
    }

    public GetPushConfig(Context context, String deviceToken, Response response) {
        super(context, REQUEST_KEY, null, getExtension(deviceToken), null, response.getResponseListener());
    }

    /**
     * This is a static helper because it must build the map before the superclass constructor
     * call; token abc gives {deviceToken=abc}.
     */
    private static Map<String, Object> getExtension(String deviceToken) {
        Map<String, Object> extension = new HashMap<>();

        extension.put(RequestKey.DEVICE_TOKEN.getKey(), deviceToken);

        return extension;
    }
}
