/*
 * Fetches a list of leads using a caller-built parameter map and returns them as Lead objects.
 * Unlike its sibling requests, it passes the map in the base constructor's second slot, passes a
 * fixed timestamp string, and installs its own Volley retry policy. The listener converts every
 * element under "leads" into a Lead before it checks for cancellation, then hands the list to the
 * subclass.
 */
package com.alsavia.network;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.Lead;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetLeads extends GetRequest {

    private static final String REQUEST_KEY         = "getLeads";
    private static final String RESPONSE_KEY        = "getLeadsResponse";

    private static final String JSON_ROOT_ELEMENT   = "leads";
    /**
     * This is passed to DefaultRetryPolicy with one retry and a backoff multiplier of 1. Volley
     * grows the timeout by timeout × multiplier per retry, so the first attempt waits 30000 ms and
     * the single retry waits 60000 ms.
     */
    private static final int    REQUEST_TIMEOUT_MS  = 30000;

    /**
     * This public constant holds a sort expression. Nothing in this class puts it into a request.
     */
    public static final String SORT_FILTER = "STATUS asc";

    /**
     * These are the parameter names a caller uses as keys in the extension map given to the
     * constructor.
     */
    public enum RequestKey {
        IDS("ids"),
        PAGE("page"),
        PAGE_SIZE("pageSize"),
        LOOKUP("lookup"),
        SORT_FILTER("sortf"),
        LEAD_STATUSES("statuses");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Each lookup level is sent as a numeric string from "0" to "3".
     */
    public enum LookupType {
        // @formatter:off
        ID          ("0"),
        SUMMARY     ("1"),
        SUMMARY_2   ("2"),
        FULL        ("3");
        // @formatter:on

        private final String key;

        LookupType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetLeads(Map<String, Object> extension, Response response) {
        // The caller's map goes into the second slot, where the other requests here pass null. The
        // fixed timestamp string goes into the fourth slot.
        super(REQUEST_KEY, extension, null, "1970-01-01T00:00-04:00", response.getResponseListener());
        // Add custom retry policy for GetLeads requests
        // This allows to retry only 1 time if the request timeout fails
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, 1, 1f));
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
                // The leads are converted before the cancellation check. A cancelled request still
                // pays for the parsing, and any exception thrown by Lead still surfaces.
                ArrayList<?> leadsAL = toArray(result.get(JSON_ROOT_ELEMENT));
                List<Lead> leadList = new ArrayList<Lead>();
                // Each raw element becomes one Lead, and server order is kept.
                for(Object o : leadsAL)
                    leadList.add(new Lead(o));
                if (!remoteRequest.isCanceled())
                    Response.this.onResponse(remoteRequest, leadList);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            // To avoid error dialog being shown, must be overridden and returned true
            return false;
        }

        public abstract void onResponse(GetRequest remoteRequest, List<Lead> leads);
    }
}
