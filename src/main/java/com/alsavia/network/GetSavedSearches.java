/*
 * Fetches saved searches, keeps those whose id prefix matches the chosen source, sorts them and
 * passes the list to the caller. Response holds one listener and an isMatrix flag. The constructor
 * sets the flag through getResponseListener(isMatrix), and isFiltered reads it as each entry
 * arrives. In matrix mode ids starting with m_ are kept, otherwise ids starting with p_ are kept,
 * and empty ids never are. Errors go to the caller's abstract handler first and fall back to a
 * dialog unless the request was canceled.
 */
package com.alsavia.network;

import android.content.Context;
import android.text.TextUtils;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.SavedSearch;
import com.alsavia.ui.utils.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GetSavedSearches extends GetRequest {
    private static final String REQUEST_KEY = "getSavedSearches";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    private static final String JSON_ROOT_ELEMENT = "savedSearch";
    private static final String SAVED_SEARCH_PREFIX_MATRIX = "m_";
    private static final String SAVED_SEARCH_PREFIX_PROSPECTS = "p_";

    public enum RequestKey {
        CONTACT_ID("contactId"),
        SAVED_SEARCH_ID("savedSearchId");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }


    public static abstract class Response {
        /**
         * Shared by every request built from this Response. Each getResponseListener call
         * overwrites it, so the value from the latest call decides the filtering.
         */
        private boolean isMatrix = false;
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage)) {
                    if (!request.isCanceled())
                        DefaultApp.showErrorDialog(request.getContext(), errorCode, errorTitle, errorMessage);
                }
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> json, int numberOfResults) {
                List<Object> jsonSavedSearches = toArray(json.get(JSON_ROOT_ELEMENT));
                List<SavedSearch> savedSearches = new ArrayList<>();

                if (jsonSavedSearches.size() > 0) {
                    for (Object rawSavedSearch : jsonSavedSearches) {
                        // Each array element must be a map, otherwise this unchecked cast throws
                        // ClassCastException.
                        Map<String, Object> mappedSavedSearch = (Map<String, Object>) rawSavedSearch;
                        // The id is read from the raw map first, so filtered entries never have a
                        // SavedSearch built.
                        String savedSearchId = RemoteServiceUtil.getKeyValueAsString(SavedSearch.DataKey.ID.getKey(), mappedSavedSearch);

                        if (!isFiltered(savedSearchId))
                            savedSearches.add(new SavedSearch(rawSavedSearch));
                    }

                    // Newest lastModified comes first, and entries without a date come last. When
                    // the dates are equal or both missing, descriptions are compared, with missing
                    // descriptions last.
                    Collections.sort(savedSearches, (savedSearch1, savedSearch2) -> {
                        if (savedSearch1.getLastModified() != null && savedSearch2.getLastModified() != null) {
                            if (savedSearch1.getLastModified().before(savedSearch2.getLastModified()))
                                return 1;
                            else if (savedSearch1.getLastModified().after(savedSearch2.getLastModified()))
                                return -1;
                        } else if (savedSearch1.getLastModified() != null) {
                            return -1;
                        } else if (savedSearch2.getLastModified() != null) {
                            return 1;
                        }

                        if (savedSearch1.getDescription() != null && savedSearch2.getDescription() != null)
                            return UIUtil.STRING_COMPARATOR.compare(savedSearch1.getDescription(), savedSearch2.getDescription());
                        else if (savedSearch1.getDescription() != null)
                            return -1;
                        else if (savedSearch2.getDescription() != null)
                            return 1;

                        return 0;
                    });
                }

                // Filtering and sorting still run for a canceled request; only the callback is
                // skipped.
                if (!request.isCanceled())
                    Response.this.onResponse(request, savedSearches);
            }
        };

        /**
         * Abstract here, unlike in the sibling requests, so each subclass decides: returning true
         * suppresses the dialog, false shows it unless the request was canceled.
         */
        public abstract boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage);

        public abstract void onResponse(GetRequest request, List<SavedSearch> savedSearches);

        public ResponseListener getResponseListener(boolean isMatrix) {
            this.isMatrix = isMatrix;

            return responseListener;
        }

        /**
         * An empty or null id is always filtered. With isMatrix false, p_7 is kept and m_7
         * dropped; with isMatrix true it is the reverse. Ids with neither prefix are dropped in
         * both modes.
         */
        private boolean isFiltered(String savedSearchId) {
            if (TextUtils.isEmpty(savedSearchId))//Empty saved search
                return true;

            if (!isMatrix && savedSearchId.startsWith(SAVED_SEARCH_PREFIX_PROSPECTS))
                return false;

            if (isMatrix && savedSearchId.startsWith(SAVED_SEARCH_PREFIX_MATRIX))
                return false;

            return true;
        }
    }

    /**
     * The params map goes in the same argument slot the sibling requests use for their extension
     * map, with no criteria.
     */
    public GetSavedSearches(Context context, Map<String, Object> params, Response response, boolean isMatrix) {
        super(context, REQUEST_KEY, null, params, null, response.getResponseListener(isMatrix));
    }


    /**
     * Same as passing isMatrix false, so only ids starting with p_ survive.
     */
    public GetSavedSearches(Context context, Map<String, Object> params, Response response) {
        super(context, REQUEST_KEY, null, params, null, response.getResponseListener(false));
    }
}
