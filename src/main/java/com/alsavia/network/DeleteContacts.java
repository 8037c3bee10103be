package com.alsavia.network;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Request sent as "deleteContacts"; its result is read under "deleteContactsResponse".
 */
public class DeleteContacts extends GetRequest {

    private static final String REQUEST_KEY = "deleteContacts";
    private static final String RESPONSE_KEY = "deleteContactsResponse";
    /**
     * 60 * 1000 = 60000 ms as the initial timeout.
     */
    private static final int REQUEST_TIMEOUT_MS = 60 * 1000; // 1 minute

    /**
     * Builds a new instance of {@link DeleteContacts} class. This method deletes contacts.
     *
     * @param contactIds  IDs of contacts to delete.
     * @param forceDelete Value sent as the "force" flag of the request.
     * @param response    {@link Response} receiving the result of the request.
     */
    public DeleteContacts(List<String> contactIds, boolean forceDelete, Response response) {
        super(REQUEST_KEY, null, getExtension(getContactsJSONArray(contactIds), forceDelete), null, response.getResponseListener());
        // Replaces the default policy with a one-minute timeout. It keeps Volley's default retry
        // count and backoff multiplier, so each retry waits longer by that multiplier.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private static Map<String, Object> getExtension(JSONArray contactsJSONArray, boolean forceDelete) {
        Map<String, Object> extension = new HashMap<>();
        extension.put(DeleteContacts.RequestKey.CONTACT_IDS.getKey(), contactsJSONArray);
        // The force flag is sent as a BinaryValue key, not as a JSON boolean.
        extension.put(DeleteContacts.RequestKey.FORCE_DELETE.getKey(), (forceDelete ? BinaryValue.TRUE : BinaryValue.FALSE).getKey());
        return extension;
    }

    private static JSONArray getContactsJSONArray(List<String> contactIds) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list gives an empty array, and the request is still sent. Ids keep their
        // list order.
        if (contactIds != null && contactIds.size() > 0) {
            for (String contactId : contactIds) {
                jsonArray.put(contactId);
            }
        }
        return jsonArray;
    }

    public enum RequestKey {
        /**
         * Ids are sent under "ids", not "contactIds".
         */
        CONTACT_IDS("ids"),
        FORCE_DELETE("force");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Server lists of ids that were not deleted, grouped by reason.
     */
    public enum ResponseKey {
        LINKED_TO_DATA_CONTACT_IDS("linkedToDataContactIds"),
        NON_EXISTING_CONTACT_IDS("nonExistingContactIds"),
        NON_DELETABLE_CONTACT_IDS("nonDeletableContactIds");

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
                List<String> linkedToDataIds = new ArrayList<>();
                List<String> nonExistingIds = new ArrayList<>();
                List<String> nonDeletableIds = new ArrayList<>();
                // Null entries are skipped. Each id goes through String.valueOf, so a numeric 42
                // becomes "42".
                for (Object object : DeleteContacts.toArray(data.get(ResponseKey.LINKED_TO_DATA_CONTACT_IDS.getKey()))) {
                    if (object != null) {
                        linkedToDataIds.add(String.valueOf(object));
                    }
                }

                for (Object object : DeleteContacts.toArray(data.get(ResponseKey.NON_EXISTING_CONTACT_IDS.getKey()))) {
                    if (object != null) {
                        nonExistingIds.add(String.valueOf(object));
                    }
                }

                for (Object object : DeleteContacts.toArray(data.get(ResponseKey.NON_DELETABLE_CONTACT_IDS.getKey()))) {
                    if (object != null) {
                        nonDeletableIds.add(String.valueOf(object));
                    }
                }

                // All three lists are always non-null, possibly empty.
                Response.this.onResponse(request, linkedToDataIds, nonExistingIds, nonDeletableIds);
            }
        };

        /**
         * Called when the server responds with a successful state.
         *
         * @param request            the source request.
         * @param linkedToDataIds    Contacts reported as linked to data.
         * @param nonExistingIds     Contacts reported as non existing.
         * @param nonDeletableIds    Contacts reported as non deletable.
         */
        public abstract void onResponse(GetRequest request, List<String> linkedToDataIds, List<String> nonExistingIds, List<String> nonDeletableIds);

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
