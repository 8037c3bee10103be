/*
 * Downloads the pending messages and converts each one into a WebMessage for the caller. The
 * listener walks the "msgs" array and reads "id" and "content" from each element using the
 * RequestKey names. It then builds WebMessage objects stamped with the current time and delivers
 * the list unless the request was cancelled. No parameters are sent.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.WebMessage;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class GetMessages extends GetRequest {

    private static final String REQUEST_KEY         = "getMessages";
    private static final String RESPONSE_KEY        = "getMessagesResponse";

    private static final String JSON_ROOT_ELEMENT   = "msgs";

    /**
     * These names are used only to read fields out of each response element. Nothing here puts
     * them into a request.
     */
    public enum RequestKey {
        ID("id"),
        CONTENT("content");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetMessages(Response response) {
        super(REQUEST_KEY, null, null, null, response.getResponseListener());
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
                ArrayList<?> rawMessages = GetMessages.toArray(result.get(JSON_ROOT_ELEMENT));

                ArrayList<WebMessage> messages = new ArrayList<>();
                // The unchecked cast means each array element must be a Map. Any other element
                // type throws ClassCastException during the loop.
                for (Map<String, Object> rawMessage: (ArrayList<Map<String, Object>>) rawMessages) {
                    Long id = RemoteServiceUtil.getKeyValueAsLong(RequestKey.ID.getKey(), rawMessage);
                    String content = RemoteServiceUtil.getKeyValueAsString(RequestKey.CONTENT.getKey(), rawMessage);
                    // The Date is the device's current time at parsing, not a value from the
                    // response. All messages in one response therefore get nearly the same time.
                    WebMessage msg = new WebMessage(id, content, new Date(), null, false);
                    messages.add(msg);
                }

                // Parsing finishes before this check, so a cancelled request still builds the
                // whole list.
                if (!remoteRequest.isCanceled())
                    Response.this.onResponse(remoteRequest, messages);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * Returning false lets the listener show the error dialog for this request.
         */
        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            return false;
        }

        public abstract void onResponse(GetRequest remoteRequest, ArrayList<WebMessage> webMessages);
    }
}
