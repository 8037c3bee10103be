/*
 * Sends a criteria map and turns the returned array of ids into a list of strings for a subclass
 * of Response. It also passes on the result count reported for the response. Errors show a dialog
 * unless the subclass hook returns true or the request was canceled.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the ids of the listings comparable to a listing. The criteria go under "search".
 */
public class GetComparables extends GetRequest {

    private static final String REQUEST_KEY = "getComparables";
    private static final String RESPONSE_KEY = "getComparablesResponse";

    private static final String JSON_ROOT_ELEMENT = "listingIds";

    public enum RequestKey {
        LISTING_ID("listingId"),
        GENERIC_STATUS("status"),
        PRICE_RANGE_IN_PERCENT("priceRange"),
        DISTANCE("distance"),
        HAS_MATCHING_BEDROOMS_COUNT("bedrooms");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public GetComparables(Map<String, ?> criteria, Response response) {
        // The wildcard map is cast without a check, and callers fill it with RequestKey names.
        super(REQUEST_KEY, (Map<String, Object>) criteria, null, null, response.getResponseListener());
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
                List<String> listingIds = new ArrayList<>();
                // Null elements are skipped and the rest go through String.valueOf, so [101, null,
                // "A7"] becomes [101, A7].
                for (Object o : toArray(result.get(JSON_ROOT_ELEMENT))) {
                    if (o != null)
                        listingIds.add(String.valueOf(o));
                }
                // This path makes no cancel check, so the subclass is called even for a canceled
                // request.
                Response.this.onResponse(request, listingIds, numberOfResults);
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
         * resultsNumber is the numberOfResults passed to the listener, not the size of listingIds.
         */
        public abstract void onResponse(GetRequest request, List<String> listingIds, int resultsNumber);
    }
}
