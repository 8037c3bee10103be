/*
 * Fetches notes using a caller-built parameter map and returns them along with two optional
 * counts. The listener wraps every element under "notes" in a Note. It then reads a "counts" map
 * whose entries are keyed by BinaryValue.TRUE and BinaryValue.FALSE. Finally it passes the list
 * and both counts to the subclass unless the request was cancelled.
 */
package com.alsavia.network;

import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Note;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetNotes extends GetRequest {

    private static final String REQUEST_KEY = "getNotes";
    private static final String RESPONSE_KEY = "getNotesResponse";

    private static final String JSON_ROOT_ELEMENT = "notes";
    private static final String JSON_ROOT_ELEMENT_COUNT = "counts";

    /**
     * These are the parameter names a caller uses as keys in the extension map.
     */
    public enum RequestKey {
        // @formatter:off
        CONTACT_ID      ("contactId"),
        LISTING_ID      ("listingId"),
        IDS             ("ids"),
        LOOKUP          ("lookup"),
        COUNT           ("cnt"),
        PAGE            ("page"),
        PAGE_SIZE       ("pageSize"),
        SORT_FILTER     ("sortf"),
        SEARCH_CRITS    ("search"),
        AUTHOR_IDS      ("authorIds"),
        FLAGS      		("flags");
        // @formatter:on

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The extension map is passed in the base constructor's second slot, as GetLeads does.
     */
    public GetNotes(Map<String, Object> extension, Response response) {
        super(REQUEST_KEY, extension, null, null, response.getResponseListener());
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
                // Notes are built before the cancellation check, so parsing runs even for a
                // cancelled request.
                ArrayList<?> notesAL = toArray(result.get(JSON_ROOT_ELEMENT));
                List<Note> notesList = new ArrayList<Note>();
                for (Object o : notesAL)
                    notesList.add(new Note(o));
                Map<String, Object> jsonNotesCounts = RemoteServiceUtil.getKeyValueAsMap(JSON_ROOT_ELEMENT_COUNT, result);
                // The value -1 means the response held no "counts" object, which keeps it distinct
                // from a real count of 0.
                int yesCount = -1, noCount = -1;
                if (jsonNotesCounts != null) {
                    // For a counts map holding 3 under TRUE's key and 5 under FALSE's key, the
                    // subclass receives yesCount 3 and noCount 5.
                    yesCount = RemoteServiceUtil.getKeyValueAsInt(BinaryValue.TRUE.getKey(), jsonNotesCounts);
                    noCount = RemoteServiceUtil.getKeyValueAsInt(BinaryValue.FALSE.getKey(), jsonNotesCounts);
                }
                if (!remoteRequest.isCanceled())
                    Response.this.onResponse(remoteRequest, notesList, yesCount, noCount);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            // To avoid error dialog being shown, must be overridden and returned true
            return false;
        }

        /**
         * yesCount and noCount are -1 when no counts were returned. Subclasses must treat -1 as
         * absent, not as a number of notes.
         */
        public abstract void onResponse(GetRequest remoteRequest, List<Note> notes, int yesCount, int noCount);
    }
}
