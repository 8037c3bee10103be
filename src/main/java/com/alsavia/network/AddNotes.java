package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

/**
 * Request sent as "addNotes". The caller builds the extension itself, using RequestKey names.
 */
public class AddNotes extends GetRequest {

    private static final String REQUEST_KEY = "addNotes";
    private static final String RESPONSE_KEY = "addNotesResponse";

    /**
     * Builds a new instance of {@link AddNotes} class. This method adds one or several notes.
     *
     * @param extension a map of AddNotes.RequestKey to extension value.
     * @param response  {@link Response} receiving the result of the request.
     */
    public AddNotes(Map<String, Object> extension, Response response) {
        // extension is passed on as given. Its keys and values are not checked here.
        super(REQUEST_KEY, null, extension, null, response.getResponseListener());
    }

    public enum ResponseKey {
        /**
         * Response field holding the list of id mappings.
         */
        NOTE_ID("noteIds");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum RequestKey {
        REMOTE_ID("remoteId"),
        DATE("date"),
        AUTHOR("author"),
        NOTE("note"),
        NOTES("notes"),
        CONTACT_ID("contactId"),
        LISTING_ID("listingId");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static abstract class Response {

        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int code, String message, String description) {
                // Shows the dialog only when the subclass did not handle the error and the request
                // was not canceled.
                if (!Response.this.onResponseWithError(request, code, message, description)
                        && !request.isCanceled()) {
                    ErrorDialogs.showErrorDialog(code, message, description);
                }
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> data, int numberOfResults) {
                Map<String, String> noteIdMap = new HashMap<>();
                // Each element maps a provided id to an assigned id, and all are merged into one
                // map. Null elements are skipped, and later duplicates win. Example:
                // [{"n1":7},{"n2":8}] gives {"n1":"7","n2":"8"}.
                for (Object object : AddNotes.toArray(data.get(ResponseKey.NOTE_ID.getKey()))) {
                    if (object != null) {
                        for (Map.Entry<String, Object> map_content : ((Map<String, Object>) object).entrySet()) {
                            noteIdMap.put(map_content.getKey(), String.valueOf(map_content.getValue()));
                        }
                    }
                }

                // noteIdMap is always non-null, possibly empty.
                Response.this.onResponse(request, noteIdMap);
            }
        };

        /**
         * Called when the server responds with a successful state.
         *
         * @param request   the source request.
         * @param noteIdMap Map (provided ID, assigned ID)
         */
        public abstract void onResponse(GetRequest request, Map<String, String> noteIdMap);

        /**
         * Called when the server responds with a not successful state.
         *
         * @param request     the source request.
         * @param errorCode   The error code
         * @param errorTitle  The title to display in error dialogs
         * @param errorDetail The description to display in error dialogs
         * @return true if you do not want to display the error dialog, otherwise false
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorDetail) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
