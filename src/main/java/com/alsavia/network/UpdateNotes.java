/*
 * Sends a note update that the caller builds, keyed by the names in RequestKey, and reports which
 * note ids the server did not find. The constructor hands the map to GetRequest through an
 * unchecked cast. The Response listener turns "nonExistingNoteIds" into strings and calls the
 * abstract onResponse only when the request was not canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Updates notes of a contact (their read status). The parameters are sent as they are given.
 */
public class UpdateNotes extends GetRequest {

    private static final String REQUEST_KEY = "updateNotes";
    private static final String RESPONSE_KEY = "updateNotesResponse";

    /**
     * Read straight from the reply; unlike the request keys, it has no enum.
     */
    private static final String NON_EXISTING_NOTE_IDS = "nonExistingNoteIds";

    public enum RequestKey {
        CONTACT_ID("contactId"),
        NOTES("notes"),
        ID("id"),
        STATUS("status");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public UpdateNotes(Map<String, ?> extension, Response response) {
        // The map goes in the extension slot, not in the criteria slot that GetConversations uses.
        super(REQUEST_KEY, null, (Map<String, Object>) extension, null, response.getResponseListener());
    }

    public static abstract class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int code, String title, String message) {
                if (!Response.this.onResponseWithError(request, code, title, message) && !request.isCanceled())
                    ErrorDialogs.showErrorDialog(code, title, message);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> result, int numberOfResults) {
                List<String> nonExistingIds = new ArrayList<>();
                for (Object o : toArray(result.get(NON_EXISTING_NOTE_IDS))) {
                    // Null entries are dropped and the others are turned into strings, so 15
                    // becomes "15".
                    if (o != null)
                        nonExistingIds.add(String.valueOf(o));
                }
                if (!request.isCanceled())
                    Response.this.onResponse(request, nonExistingIds, numberOfResults);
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

        public abstract void onResponse(GetRequest request, List<String> nonExistingIds, int resultsNumber);
    }
}
