/*
 * Builds a paged fetch of conversations and turns its reply into Conversation objects for a
 * caller's Response. The caller's criteria map, keyed by the names in RequestKey, is handed to
 * GetRequest unchanged. The Response's listener is bound to the response key and receives the raw
 * result. It converts that result and then calls the caller's abstract onResponse, or routes
 * errors through onResponseWithError and the error dialog.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Conversation;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the note conversations, one per contact, a page at a time.
 */
public class GetConversations extends GetRequest {

    private static final String REQUEST_KEY = "getConversations";
    private static final String RESPONSE_KEY = "getConversationsResponse";

    private static final String JSON_ROOT_ELEMENT = "conversations";

    public enum RequestKey {
        PAGE("page"),
        PAGE_SIZE("pageSize");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetConversations(Map<String, ?> criteria, Response response) {
        // Criteria go in the second constructor slot, where the other requests here pass null and
        // put their data in the third; the unchecked cast passes the map as it is.
        super(REQUEST_KEY, (Map<String, Object>) criteria, null, null, response.getResponseListener());
    }

    public static abstract class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int code, String title, String message) {
                // The subclass decides first: returning true suppresses the dialog, and a canceled
                // request never shows it either.
                if (!Response.this.onResponseWithError(request, code, title, message) && !request.isCanceled())
                    ErrorDialogs.showErrorDialog(code, title, message);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> result, int numberOfResults) {
                List<Conversation> conversations = new ArrayList<>();
                // Each element under "conversations" becomes one Conversation. The list is built
                // before the cancel check, so a canceled request still does the conversion, but
                // the caller hears nothing.
                for (Object o : toArray(result.get(JSON_ROOT_ELEMENT)))
                    conversations.add(new Conversation(o));
                if (!request.isCanceled())
                    Response.this.onResponse(request, conversations, numberOfResults);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * @return true if you do not want to display the error dialog, otherwise false
         */
        public boolean onResponseWithError(GetRequest request, int code, String title, String message) {
            return false;
        }

        public abstract void onResponse(GetRequest request, List<Conversation> conversations, int resultsNumber);
    }
}
