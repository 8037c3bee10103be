/*
 * Sends a contacts array as a request and turns the answer into a map of string ids for a subclass
 * of Response. Each Response object creates its listener once, when it is built, so every request
 * made with the same Response shares that listener. On error the subclass hook always runs first,
 * even for a canceled request. The dialog appears only when the hook returns false and the request
 * is not canceled. Results reach the subclass only for requests that are not canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Uploads contacts read from the device. The answer maps each provided id to the server id.
 */
public class ExportLocalContacts extends GetRequest {

    private static final String REQUEST_KEY = "exportLocalContacts";
    private static final String RESPONSE_KEY = "exportLocalContactsResponse";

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
        CONTACT_IDS("contactIds");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public ExportLocalContacts(JSONArray contacts, Response response) {
        // No criteria are passed, so the contacts travel only in the extension map.
        super(REQUEST_KEY, null, getExtension(contacts), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(JSONArray contacts) {
        Map<String, Object> extension = new HashMap<>();
        extension.put(RequestKey.CONTACTS.getKey(), contacts);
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
                // Each element maps a provided id to a server id; all are merged into one map.
                Map<String, String> mappingIds = new HashMap<>();
                // Elements that are not maps are skipped. Keys and values go through
                // String.valueOf, so an element {a1: 42} adds a1 → 42. A null value becomes the
                // text null, and a later duplicate key overwrites an earlier one.
                for (Object object : toArray(data.get(ResponseKey.CONTACT_IDS.getKey()))) {
                    if (object instanceof Map) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet())
                            mappingIds.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
                // The map is built before this check, but a canceled request never reaches the
                // subclass.
                if (!request.isCanceled())
                    Response.this.onResponse(request, mappingIds);
            }
        };

        public abstract void onResponse(GetRequest request, Map<String, String> mappingIds);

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
