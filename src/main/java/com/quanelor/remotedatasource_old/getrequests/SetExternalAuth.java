/*
 * Sends the externalAuth GET request with no parameters and hands the token from the tok field of
 * the reply to a Response subclass. A reply without tok takes the same error path as a server
 * error, so the subclass override and the shared dialog apply to both.
 */
package com.quanelor.remotedatasource_old.getrequests;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.util.Map;

public class SetExternalAuth extends GetRequest {

    private static final int REQUEST_TIMEOUT_MS = 30000;
    public static final String REQUEST_KEY = "externalAuth";
    private static final String RESPONSE_KEY = "externalAuthResponse";
    private static final String JSON_ROOT_ELEMENT = "tok";

    public SetExternalAuth(final Response responseListener) {
        super(REQUEST_KEY, null, null, null, responseListener.getResponseListener());

        // Requests wait up to 30 seconds per attempt, with Volley's default retry count and
        // backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public static abstract class Response{
        public abstract void onResponse(GetRequest request, String token);

        /**
         * Return true to handle the error yourself; the default false shows the shared dialog for
         * a request that was not canceled.
         */
        public boolean onResponseWithError(GetRequest request, int statusCode, String errorMessage, String details) {
            return false;
        }

        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

        	@Override
        	public void onResponseWithError(GetRequest request, int statusCode, String errorMessage, String details) {
        		if (!Response.this.onResponseWithError(request, statusCode, errorMessage, details)) {
        			if (!request.isCanceled())
        				mGetRequestDependencyWrapper.showErrorDialog(statusCode, errorMessage, details);
        		}
        	}

        	@Override
        	public void onResponse(GetRequest request, Map<String, Object> responseNode, int messageNumber) {
        		// When the response has no tok value, the error callback is invoked. Unlike the
        		// other requests, no cancel check is made before delivering the token.
        		final String token = RemoteServiceUtil.getKeyValueAsString(JSON_ROOT_ELEMENT, responseNode);
        		if(token != null) {
        			Response.this.onResponse(request, token);
        		} else {
        			// This unqualified call reaches the listener's own onResponseWithError, so
        			// status -1 goes through the override check and, if the override does not
        			// handle it, shows a dialog built from the empty-response text for
        			// externalAuth.
        			onResponseWithError(request, -1, null, mGetRequestDependencyWrapper.getRequestErrorEmptyResponseForKeyString(REQUEST_KEY));
        		}
        	}
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

}
