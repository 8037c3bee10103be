/*
 * Uploads a SyncConfig serialized by toJSON under the config key and reports success to the caller
 * without reading the reply body. Errors follow the same caller-first, dialog-fallback path as the
 * sibling requests.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.SyncConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SetSyncConfig extends GetRequest {
    private static final String REQUEST_KEY = "setSyncConfig";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    private static final String JSON_ROOT_ELEMENT = "config";

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage)) {
                    if (!request.isCanceled())
                        DefaultApp.showErrorDialog(request.getContext(), errorCode, errorTitle, errorMessage);
                }

            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> json, int numberOfResults) {
                // The reply map is ignored; the callback only signals completion for a request
                // that was not canceled.
                if (!request.isCanceled())
                    Response.this.onResponse(request);
            }
        };

        public abstract void onResponse(GetRequest request);

        /**
         * The default false shows the dialog unless the request was canceled.
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    public SetSyncConfig(Context context, SyncConfig syncConfig, Response response) {
        // Unlike the sibling requests, this uses a superclass constructor with an extra true
        // argument.
        super(context, REQUEST_KEY, null, getExtension(syncConfig), true, null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(SyncConfig syncConfig) {
        Map<String, Object> extension = new HashMap<>();

        // If toJSON throws JSONException, the trace is printed and the empty map is returned.
        // Construction still succeeds, but the body lacks the config element.
        try {
            extension.put(JSON_ROOT_ELEMENT, syncConfig.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return extension;
    }
}
