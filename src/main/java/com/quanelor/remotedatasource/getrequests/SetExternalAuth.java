/*
 * Sends the externalAuth request with no extra parameters and passes the returned token string to
 * a Response subclass. The request uses its own retry policy. A reply without a token is routed
 * into the same error path as a failed request, so either the subclass handles it or the standard
 * error dialog is shown.
 */
package com.quanelor.remotedatasource.getrequests;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.util.Map;

public class SetExternalAuth extends GetRequest {
    private static final String JSON_ROOT_ELEMENT = "tok";
    public static final String REQUEST_KEY = "externalAuth";
    private static final int REQUEST_TIMEOUT_MS = 30000;
    private static final String RESPONSE_KEY = "externalAuthResponse";

    public SetExternalAuth(Context context, Response getResponse) {
        super(context, REQUEST_KEY, null, null, null, getResponse.getResponseListener());
        // Volley's DefaultRetryPolicy with a 30000 ms first timeout, one retry and backoff 1.0.
        // The backoff grows the timeout by its own size, so the retry waits up to 60000 ms.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, 1, 1.0f));
    }

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(SetExternalAuth.RESPONSE_KEY) {
            public void onResponse(GetRequest getRequest, Map<String, Object> response, int code) {
                // The token is read from the "tok" key. When it is null, the error path is called.
                String token = RemoteServiceUtil.getKeyValueAsString(SetExternalAuth.JSON_ROOT_ELEMENT, response);
                if (token != null) {
                    Response.this.onResponse(getRequest, token);
                } else {
                    // Error code -1 and a null message mark this case, and the empty-response text
                    // for this request key is passed as the form key argument.
                    onResponseWithError(getRequest, -1, null, mGetRequestDependencyWrapper.getRequestErrorEmptyResponseForKeyString(REQUEST_KEY));
                }
            }

            public void onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFormKey) {
                // The dialog is shown only if the subclass returns false and the request is not
                // canceled.
                if (!Response.this.onResponseWithError(getRequest, errorCode, errorMessage, errorFormKey) && !getRequest.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(getRequest.getContext(), errorCode, errorMessage, errorFormKey);
                }
            }
        };

        public abstract void onResponse(GetRequest getRequest, String token);

        /**
         * Default false leaves every error, including a missing token, to the standard dialog.
         */
        public boolean onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFormKey) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return this.responseListener;
        }
    }
}
