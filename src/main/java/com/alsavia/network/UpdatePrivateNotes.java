/*
 * Builds one updatePrivateNotes request from a list of PrivateNote and reports the saved and
 * failed ids. getExtension sets the owner from the first note and sends every note as a map of an
 * optional id and the text. The Response listener turns the "savedIds" and "errorIds" arrays into
 * string lists with toStrings and passes them to the abstract onResponse. Errors show the dialog
 * unless onResponseWithError returns true or the request was canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.PrivateNote;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves private notes of one contact or one listing. The owner comes from the first note; a note
 * without a note id is added.
 */
public class UpdatePrivateNotes extends GetRequest {

    private static final String REQUEST_KEY = "updatePrivateNotes";
    private static final String RESPONSE_KEY = "updatePrivateNotesResponse";

    public enum RequestKey {
        CONTACT_ID("contactId"),
        LISTING_ID("listingId"),
        NOTES("notes");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        SAVED_IDS("savedIds"),
        ERROR_IDS("errorIds");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public UpdatePrivateNotes(List<PrivateNote> notes, Response response) {
        super(REQUEST_KEY, null, getExtension(notes), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(List<PrivateNote> notes) {
        Map<String, Object> extension = new HashMap<>();
        List<Map<String, Object>> noteList = new ArrayList<>();
        // notes must not be null; an empty list sends only an empty "notes" list, with no owner
        // key.
        for (PrivateNote note : notes) {
            // An empty map marks the first note. The owner put here makes the map non-empty even
            // when getId returns null, so later notes never change the owner; a listing note
            // followed by contact notes sends only "listingId".
            if (extension.isEmpty()) {
                // Any type other than LISTING is treated as a contact.
                RequestKey ownerKey = note.getType() == PrivateNote.Types.LISTING ? RequestKey.LISTING_ID : RequestKey.CONTACT_ID;
                extension.put(ownerKey.getKey(), note.getId());
            }
            Map<String, Object> noteMap = new HashMap<>();
            if (note.getNoteId() != null)
                noteMap.put(PrivateNote.DataKey.ID.getKey(), note.getNoteId());
            // The text is put in every case, even when it is null.
            noteMap.put(PrivateNote.DataKey.TEXT.getKey(), note.getNote());
            noteList.add(noteMap);
        }
        extension.put(RequestKey.NOTES.getKey(), noteList);
        return extension;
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
                Response.this.onResponse(request, toStrings(result.get(ResponseKey.SAVED_IDS.getKey())),
                        toStrings(result.get(ResponseKey.ERROR_IDS.getKey())), numberOfResults);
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

        public abstract void onResponse(GetRequest request, List<String> savedPrivateNoteIds, List<String> errorPrivateNoteIds, int resultsNumber);
    }

    private static List<String> toStrings(Object node) {
        List<String> values = new ArrayList<>();
        // Null elements are skipped and the rest are turned into strings, so an id of 3 becomes
        // "3".
        for (Object o : toArray(node)) {
            if (o != null)
                values.add(String.valueOf(o));
        }
        return values;
    }
}
