/*
 * Shares the reply handling of sendListings and sendListingsPublic. Each subclass passes its own
 * request key and extension to the constructor, and its own response key to Response. The listener
 * built in the Response constructor reads the subject and content from the reply and hands both to
 * the abstract onResponse. Errors go to onResponseWithError and, unless it returns true or the
 * request was canceled, to the error dialog.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.Map;

/**
 * Base of the requests that send listings or fetch the text used to share them. Both answer with
 * a subject and a content.
 */
public abstract class SendListingsCommon extends GetRequest {

    /**
     * Output format asked for; its key, such as "sms", is sent under the subclass's type key.
     */
    public enum Type {
        SMS("sms"),
        TEXT("text"),
        HTML("html");

        private final String key;

        Type(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        SUBJECT("subject"),
        CONTENT("content");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    protected SendListingsCommon(String requestKey, Map<String, Object> extension, Response response) {
        // Only the extension is filled; the criteria slot and the fourth argument stay null.
        super(requestKey, null, extension, null, response.getResponseListener());
    }

    public static abstract class Response {
        private final ResponseListener responseListener;

        protected Response(String responseKey) {
            // The listener is made per instance because its response key comes from the subclass's
            // constructor argument, not from a constant.
            responseListener = new ResponseListener(responseKey) {

                @Override
                public void onResponseWithError(GetRequest request, int code, String title, String message) {
                    if (!Response.this.onResponseWithError(request, code, title, message) && !request.isCanceled())
                        ErrorDialogs.showErrorDialog(code, title, message);
                }

                @Override
                public void onResponse(GetRequest request, Map<String, Object> data, int numberOfResults) {
                    // Missing texts become empty strings.
                    String subject = RemoteServiceUtil.getKeyValueAsString(ResponseKey.SUBJECT.getKey(), data, "");
                    String content = RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTENT.getKey(), data, "");
                    Response.this.onResponse(request, subject, content);
                }
            };
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * @return true if you do not want to display the error dialog, otherwise false
         */
        public boolean onResponseWithError(GetRequest request, int code, String title, String message) {
            return false;
        }

        public abstract void onResponse(GetRequest request, String subject, String content);
    }
}
