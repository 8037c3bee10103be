/*
 * Sends a FacebookConfig as JSON under "config" and reports only success or failure to the caller.
 * The constructor builds the extension first, then passes it with the context to a GetRequest
 * constructor that differs from the one the other requests here use. The Response listener drops
 * the reply body and calls the no-argument onResponse only when the request was not canceled.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.FacebookConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Sends the agent's Facebook config (the counterpart of getFacebookConfig) and ignores the
 * response body.
 */
public class SetFacebookConfig extends GetRequest {
    private static final String REQUEST_KEY = "setFacebookConfig";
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
                if (!request.isCanceled())
                    Response.this.onResponse(request);
            }
        };

        public abstract void onResponse(GetRequest request);

        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    public SetFacebookConfig(Context context, FacebookConfig facebookConfig, Response response) {
        super(context, REQUEST_KEY, null, getExtension(facebookConfig), true, null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(FacebookConfig facebookConfig) {
        Map<String, Object> extension = new HashMap<>();
        try {
            // If toJSON throws, the stack trace is printed and the map stays empty, so the request
            // is still built, without "config".
            extension.put(JSON_ROOT_ELEMENT, facebookConfig.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extension;
    }
}
