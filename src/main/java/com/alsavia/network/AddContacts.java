package com.alsavia.network;

import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Contact;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request sent as "addContacts"; its result is read under "addContactsResponse".
 */
public class AddContacts extends GetRequest {

    private static final String REQUEST_KEY = "addContacts";
    private static final String RESPONSE_KEY = "addContactsResponse";

    /**
     * Builds a new instance of {@link AddContacts} class. This method adds one or several contacts.
     *
     * @param contacts    List of contacts to add.
     * @param forceCreate Value sent as the "force" flag of the request.
     * @param response    {@link Response} receiving the result of the request.
     */
    public AddContacts(List<Contact> contacts, boolean forceCreate, Response response) {
        // response must be non-null. Contacts are serialized once, here, when the request is
        // built.
        super(REQUEST_KEY, null, getExtension(getContactsJSONArray(contacts), forceCreate), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(JSONArray contactsJSONArray, boolean forceCreate) {
        Map<String, Object> extension = new HashMap<>();
        extension.put(AddContacts.RequestKey.CONTACTS.getKey(), contactsJSONArray);
        // The force flag is sent as a BinaryValue key, not as a JSON boolean.
        extension.put(AddContacts.RequestKey.FORCE_CREATE.getKey(), BinaryValue.fromBoolean(forceCreate).getKey());
        return extension;
    }

    private static JSONArray getContactsJSONArray(List<Contact> contacts) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list gives an empty array, and the request is still sent.
        if (contacts != null && contacts.size() > 0) {
            for (Contact contact : contacts) {
                try {
                    // A contact whose toJSON throws is dropped silently, so the array can be
                    // shorter than the list.
                    jsonArray.put(contact.toJSON(false));
                } catch (JSONException ignored) {
                }
            }
        }
        return jsonArray;
    }

    public enum RequestKey {
        CONTACTS("contacts"),
        FORCE_CREATE("force");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        CONTACT_IDS("contactIds"),
        EXISTING_CONTACT_IDS("existingContactIds");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static abstract class Response {

        private GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {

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
                Map<String, String> mappingIds = new HashMap<>();
                Map<String, String> mappingExistingIds = new HashMap<>();

                // Each element is a map from provided id to server id, and all are merged into one
                // map. Null elements are skipped, and a later duplicate key overwrites an earlier
                // one. Example: [{"a":12},{"b":13}] gives {"a":"12","b":"13"}.
                for (Object object : AddContacts.toArray(data.get(ResponseKey.CONTACT_IDS.getKey()))) {
                    if (object != null) {
                        for (Map.Entry<String, Object> map_content : ((Map<String, Object>) object).entrySet()) {
                            // Values are stringified, so a null value becomes "null".
                            mappingIds.put(map_content.getKey(), String.valueOf(map_content.getValue()));
                        }
                    }
                }

                for (Object object : AddContacts.toArray(data.get(ResponseKey.EXISTING_CONTACT_IDS.getKey()))) {
                    if (object != null) {
                        for (Map.Entry<String, Object> map_content : ((Map<String, Object>) object).entrySet()) {
                            mappingExistingIds.put(map_content.getKey(), String.valueOf(map_content.getValue()));
                        }
                    }
                }

                // Both maps are always non-null, possibly empty.
                Response.this.onResponse(request, mappingIds, mappingExistingIds);
            }
        };

        /**
         * Called when the server responds with a successful state.
         *
         * @param request            the source request.
         * @param mappingIds         Map(Provided id, Server generated id)
         * @param mappingExistingIds Map(Provided id, Server existing id)
         */
        public abstract void onResponse(GetRequest request, Map<String, String> mappingIds, Map<String, String> mappingExistingIds);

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

        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
