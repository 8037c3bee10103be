/*
 * Fetches one text message from the remote service, choosing between two kinds through
 * ContentType, and passes the "content" string to the caller's Response. The constructor turns the
 * chosen ContentType into a single "type" parameter. The listener reads the string from the top
 * level of the result. Errors follow the shared pattern: subclass hook first, then a dialog if the
 * hook declines and the request is not cancelled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

public class GetLeadMsg extends GetRequest {

    private static final String REQUEST_KEY = "getLeadMsg";
    private static final String RESPONSE_KEY = "getLeadMsgResponse";

    /**
     * The string codes "0" and "1" are what is sent as the "type" parameter, not the enum names.
     */
    public enum ContentType {
        INITIAL("0"),
        REMINDER("1");

        private final String key;

        ContentType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum RequestKey {
        CONTENT_TYPE("type");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        CONTENT("content");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The contentType must be non-null, because getExtension calls getKey on it.
     */
    public GetLeadMsg(ContentType contentType, Response response) {
        super(REQUEST_KEY, null, getExtension(contentType), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(ContentType contentType) {
        Map<String, Object> params = new HashMap<>();
        // For example, REMINDER yields the map {"type": "1"}.
        params.put(RequestKey.CONTENT_TYPE.getKey(), contentType.getKey());
        return params;
    }

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
                if (!Response.this.onResponseWithError(remoteRequest, responseError, errorMessage, errorDetails) && !remoteRequest.isCanceled())
                    ErrorDialogs.showErrorDialog(responseError, errorMessage, errorDetails);
            }

            @Override
            public void onResponse(GetRequest remoteRequest, Map<String, Object> result, int numberOfResults) {
                // The content of a cancelled request is not passed on to the subclass.
                if (remoteRequest.isCanceled())
                    return;
                // The value is read from the top level of the result, not from a nested object. It
                // is handed on as-is to onResponse.
                String content = RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTENT.getKey(), result);
                Response.this.onResponse(remoteRequest, content);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * By default this returns false, which lets the listener show the error dialog.
         */
        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            // To avoid error dialog being shown, must be overridden and returned true
            return false;
        }

        public abstract void onResponse(GetRequest remoteRequest, String content);
    }
}
