/*
 * Requests one configuration object from the remote service and hands it to a caller-supplied
 * Response as a FacebookConfig. The nested Response owns the ResponseListener that the base
 * GetRequest calls back. Data flows from the raw result map, through that listener, into the
 * subclass's onResponse. Errors go first to the subclass hook and fall back to an error dialog.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.FacebookConfig;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.Map;

public class GetFacebookConfig extends GetRequest {

    private static final String REQUEST_KEY         = "getFacebookConfig";
    private static final String RESPONSE_KEY        = "getFacebookConfigResponse";
    private static final String JSON_ROOT_ELEMENT   = "config";

    /**
     * The Response must be non-null, because its listener is read here. Every other
     * base-constructor slot is null, so nothing beyond the request key is sent.
     */
    public GetFacebookConfig(Response response) {
        super(REQUEST_KEY, null, null, null, response.getResponseListener());
    }

    public static abstract class Response {
        /**
         * A listener is created for each Response instance and tagged with RESPONSE_KEY. A
         * Response object is therefore bound to whichever requests were built with it.
         */
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
                // The subclass hook always runs first, even for a cancelled request. The dialog
                // appears only when the hook returns false and the request is still live.
                if (!Response.this.onResponseWithError(remoteRequest, responseError, errorMessage, errorDetails) && !remoteRequest.isCanceled())
                    ErrorDialogs.showErrorDialog(responseError, errorMessage, errorDetails);
            }

            @Override
            public void onResponse(GetRequest remoteRequest, Map<String, Object> result, int numberOfResults) {
                if (!remoteRequest.isCanceled()) {
                    // The raw value under "config" is passed to FacebookConfig untouched, whatever
                    // its type or even if it is null.
                    FacebookConfig config = new FacebookConfig(result.get(JSON_ROOT_ELEMENT));
                    Response.this.onResponse(remoteRequest, config);
                }
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            // To avoid error dialog being shown, must be overridden and returned true
            return false;
        }

        public abstract void onResponse(GetRequest remoteRequest, FacebookConfig config);
    }
}
