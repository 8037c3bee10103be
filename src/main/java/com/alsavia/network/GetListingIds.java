package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.ui.utils.CloneUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * API call to get a list of all available listing ids for a specified search.
 */
public class GetListingIds extends GetListingsCommon {
    /**
     * @param context  The running application.
     * @param criteria A series of search criteria parameters.
     * @param response A class defining the response structure, which make it easier to trigger.
     */
    public GetListingIds(Context context, Map<String, Object> criteria, Response response) {
        // Deep-cloned first, so the caller's map is never changed.
        super(context, chanceCriteriaForIdsOnly(criteria), response);
    }

    /**
     * We know already in this instance that we only want an array of ids.
     */
    private static Map<String, Object> chanceCriteriaForIdsOnly(Map<String, Object> criteria) {
        Map<String, Object> criteriaToUse = CloneUtil.deepClone(criteria);
        // Always forces the id lookup, overriding any lookup the caller set.
        criteriaToUse.put(RequestKey.LOOKUP.getKey(), LookupType.ID.getKey());
        return criteriaToUse;
    }

    /**
     * Simple class defining the response structure, which make it easier to trigger.
     */
    public static abstract class Response extends GetListingsCommon.Response {
        // The API request listener.
        private GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener("getListingsResponse") {

            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
                if (!Response.this.onResponseWithError(request, errorCode, errorMsg, logForFile) && !request.isCanceled())
                    DefaultApp.showErrorDialog(request.getContext(), errorCode, errorMsg, logForFile);
            }

            // Registered under "getListingsResponse", the same key GetListings uses.
            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseMap, int numberOfResults) {
                List<String> listingIds = new ArrayList<>();

                // now loop through and get the listings
                ArrayList listings = toArray(responseMap.get("listings"));
                // Unchecked cast. Every listing entry must be a map, or the loop throws.
                for (Map<String, Object> listing : (ArrayList<Map<String, Object>>) listings) {
                    listingIds.add(RemoteServiceUtil.getKeyValueAsString("id", listing));
                }

                // Read from "addressCount", not taken from the size of the id list.
                int addressCount = RemoteServiceUtil.getKeyValueAsInt("addressCount", responseMap);

                // Parsing runs first. Only the callback is skipped for a canceled request.
                if (!request.isCanceled())
                    Response.this.onResponse(request, listingIds, numberOfResults, addressCount);
            }
        };

        /**
         * Overrides the base listener so that id-only parsing is the one used.
         */
        @Override
        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * Triggered before onResponseWithError(). Returns true if you already handled the error.
         *
         * @return Return true if you want to halt the regular error handler
         */
        public abstract boolean onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile);

        /**
         * Triggered with the response info from the API call.
         */
        public abstract void onResponse(GetRequest request, List<String> listingIds, int numberOfResults, int addressCount);
    }
}
