/*
 * Sends a criteria map as a contacts request with a longer timeout and turns the returned array
 * into Contact objects for a subclass of Response. Callers fill the criteria with RequestKey names
 * and LookupType codes. Errors show a dialog unless the subclass hook returns true or the request
 * was canceled. Contacts reach the subclass only for requests that are not canceled.
 */
package com.alsavia.network;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Contact;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches contacts. The criteria go under "search"; the contacts come back under "contacts".
 */
public class GetContacts extends GetRequest {

    private static final String REQUEST_KEY = "getContacts";
    private static final String RESPONSE_KEY = "getContactsResponse";

    private static final String JSON_ROOT_ELEMENT = "contacts";
    /**
     * 30 seconds per attempt, used by the retry policy set in the constructor.
     */
    private static final int REQUEST_TIMEOUT_MS = 30000;

    public enum RequestKey {
        IDS("ids"),
        PAGE("page"),
        PAGE_SIZE("pageSize"),
        LOOKUP("lookup"),
        SORT_FILTER("sortf"),
        FIRSTNAME_LASTNAME("search");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Lookup levels are sent as the string codes "0" to "2".
     */
    public enum LookupType {
        ID("0"),
        SUMMARY("1"),
        FULL("2");

        private final String key;

        LookupType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetContacts(Map<String, ?> criteria, Response response) {
        super(REQUEST_KEY, (Map<String, Object>) criteria, null, null, response.getResponseListener());
        // This runs after the superclass constructor, so it replaces any policy set there. Only
        // the timeout changes; the retry count and backoff multiplier keep Volley's defaults.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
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
                List<Contact> contacts = new ArrayList<>();
                // Every element, including nulls and values that are not maps, goes to the Contact
                // constructor without filtering, so the list has one entry per array element.
                for (Object o : toArray(result.get(JSON_ROOT_ELEMENT)))
                    contacts.add(new Contact(o));
                // The contacts are built before this check, even for a canceled request.
                if (!request.isCanceled())
                    Response.this.onResponse(request, contacts);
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

        /**
         * The contacts keep the order of the server array.
         */
        public abstract void onResponse(GetRequest request, List<Contact> contacts);
    }
}
