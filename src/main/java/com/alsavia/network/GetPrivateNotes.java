/*
 * Fetches private notes using a caller-built parameter map and flattens them into one list. The
 * "privateNotes" element holds groups. Each group has an id, a type and a nested array of notes,
 * and every note is built with its group's id and type. If the root element is not a Map, the list
 * is empty. The list is delivered after parsing, unless the request was cancelled.
 */
package com.alsavia.network;

import com.quanelor.core_old.DataUtil;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.PrivateNote;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetPrivateNotes extends GetRequest {

    private static final String REQUEST_KEY         = "getPrivateNotes";
    private static final String RESPONSE_KEY        = "getPrivateNotesResponse";

    private static final String JSON_ROOT_ELEMENT   = "privateNotes";

    public enum RequestKey {
        // @formatter:off
        CONTACT_ID      ("contactId"),
        LISTING_ID      ("listingId"),
        /**
         * The wire name "cnt" matches the one GetNotes uses for COUNT.
         */
        COUNT_ONLY      ("cnt");
        // @formatter:on

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetPrivateNotes(Map<String, Object> extension, Response response) {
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
                List<PrivateNote> notesList = new ArrayList<>();
                // The root value is read raw, so its type can be checked before it is converted.
                Object jsonPrivateNotes = result.get(JSON_ROOT_ELEMENT);

                // A null root, a list or any other non-Map value skips parsing. The subclass then
                // receives an empty list, not an error.
                if (jsonPrivateNotes instanceof Map) {
                    ArrayList<?> jsonPrivateNotesAL = GetPrivateNotes.toArray(jsonPrivateNotes);

                    if(!DataUtil.isEmpty(jsonPrivateNotesAL)) {
                        for (Object mapNoteObj : jsonPrivateNotesAL) {
                            // Each group entry is cast to a raw Map. Its id and type are read once
                            // and shared by every note in that group.
                            String id = RemoteServiceUtil.getKeyValueAsString(PrivateNote.DataKey.ID.getKey(), (Map) mapNoteObj);

                            PrivateNote.Types type = PrivateNote.Types.fromKey(RemoteServiceUtil.getKeyValueAsString(
                                    PrivateNote.DataKey.TYPE.getKey(), (Map) mapNoteObj));

                            // For example, a group with id "a" and two nested notes yields two
                            // PrivateNote objects, both with id "a" and the group's type.
                            ArrayList<?> jsonPrivateNoteAL = GetPrivateNotes.toArray(((Map) mapNoteObj).get(PrivateNote.DataKey.NOTES.getKey()));

                            for (Object note : jsonPrivateNoteAL)
                                notesList.add(new PrivateNote(note, id, type));
                        }
                    }
                }
                // All groups are already flattened into one list here. A cancelled request drops
                // it without calling the subclass.
                if (!remoteRequest.isCanceled())
                    Response.this.onResponse(remoteRequest, notesList);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            // To avoid error dialog being shown, must be overridden and returned true
            return false;
        }

        public abstract void onResponse(GetRequest remoteRequest, List<PrivateNote> privateNotes);
    }
}
