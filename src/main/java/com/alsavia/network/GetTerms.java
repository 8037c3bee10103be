/*
 * Fetches the terms text and its version and returns both to the caller as a two-element string
 * array, with caller-first error handling and a dialog fallback.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;

import java.util.Map;

public class GetTerms extends GetRequest {
    private static final String REQUEST_KEY = "getTerms";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    private static final String TERMS_TEXT = "content";
    private static final String TERMS_VERSION = "version";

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
                // Index 0 holds content and index 1 holds version. A missing key becomes an empty
                // string, so neither element is null. A reply of {version=3} gives ["", "3"].
                String[] terms = new String[2];

                terms[0] = (json.get(TERMS_TEXT) != null) ? json.get(TERMS_TEXT).toString() : "";
                terms[1] = (json.get(TERMS_VERSION) != null) ? json.get(TERMS_VERSION).toString() : "";

                // Like the other requests here, this checks isCanceled, so the callback
                // does not run after cancel.
                if (!request.isCanceled())
                    Response.this.onResponse(request, terms);
            }
        };

        /**
         * terms is never null and always has length two.
         */
        public abstract void onResponse(GetRequest request, String[] terms);

        /**
         * Returning false keeps the default dialog for requests that were not canceled.
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    public GetTerms(Context context, Response response) {
        // No criteria or extension map is sent.
        super(context, REQUEST_KEY, null, null, null, response.getResponseListener());
    }
}
