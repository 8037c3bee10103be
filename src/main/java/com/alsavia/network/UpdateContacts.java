/*
 * Uploads a list of contacts as a JSON array under "contacts" and reads back which ids the server
 * stored and which it does not know. getExtension converts each contact with toJSON(true) before
 * super is called. The Response listener walks the reply's "contacts" and "nonExistingContactIds"
 * arrays and passes a map and a list to the abstract onResponse. Errors show the dialog unless
 * onResponseWithError returns true or the request was canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Contact;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request sent as "updateContacts"; its result is read under "updateContactsResponse".
 */
public class UpdateContacts extends GetRequest {

    private static final String REQUEST_KEY = "updateContacts";
    private static final String RESPONSE_KEY = "updateContactsResponse";

    public enum RequestKey {
        CONTACTS("contacts");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        CONTACTS("contacts"),
        CONTACT_ID("id"),
        NON_EXISTING_CONTACT_IDS("nonExistingContactIds");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public UpdateContacts(List<Contact> contacts, Response response) {
        super(REQUEST_KEY, null, getExtension(contacts), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(List<Contact> contacts) {
        JSONArray jsonArray = new JSONArray();
        // A null list sends an empty array rather than failing, and an empty list does the same.
        if (contacts != null) {
            for (Contact contact : contacts) {
                try {
                    // A contact whose toJSON throws is left out without notice, so the array can
                    // be shorter than the input list; for example, three contacts with one failure
                    // send two.
                    jsonArray.put(contact.toJSON(true));
                } catch (JSONException ignored) {
                }
            }
        }
        Map<String, Object> extension = new HashMap<>();
        extension.put(RequestKey.CONTACTS.getKey(), jsonArray);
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
            public void onResponse(GetRequest request, Map<String, Object> data, int numberOfResults) {
                // Each updated contact maps its id to itself.
                Map<String, String> mappingIds = new HashMap<>();
                // Elements that are not maps are skipped, and so are maps without an "id"; equal
                // ids collapse into one map entry.
                for (Object object : toArray(data.get(ResponseKey.CONTACTS.getKey()))) {
                    if (object instanceof Map) {
                        String id = RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTACT_ID.getKey(), (Map<?, ?>) object);
                        if (id != null)
                            mappingIds.put(id, id);
                    }
                }

                List<String> nonExistingIds = new ArrayList<>();
                for (Object object : toArray(data.get(ResponseKey.NON_EXISTING_CONTACT_IDS.getKey()))) {
                    // Null entries are dropped and the rest are turned into strings with
                    // String.valueOf, so a numeric id 42 becomes "42".
                    if (object != null)
                        nonExistingIds.add(String.valueOf(object));
                }

                // Both collections are new for each reply, so the callee can keep them.
                Response.this.onResponse(request, mappingIds, nonExistingIds);
            }
        };

        /**
         * @param mappingIds     Map(Provided id, Server id)
         * @param nonExistingIds ids the server does not know
         */
        public abstract void onResponse(GetRequest request, Map<String, String> mappingIds, List<String> nonExistingIds);

        /**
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
