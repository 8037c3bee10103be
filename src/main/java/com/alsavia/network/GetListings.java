package com.alsavia.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.data.BinaryValue;
import com.quanelor.data.listing.ListingDetail;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.listing.ListingDetailRemoteEntityMapper;
import com.alsavia.DefaultApp;
import com.alsavia.ui.utils.CloneUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * API call to get a list of listings readily available to use, based on certain search criteria.
 */
public class GetListings extends GetListingsCommon {
    // REQUEST TIMEOUT
    private static final int REQUEST_TIMEOUT_MS = 30 * 1000;

    /**
     * Constructor defaulting to the summary of listings, without extra info nor Home Owner Association info.
     *
     * @param context  The running application.
     * @param criteria A series of search criteria parameters.
     * @param response A class defining the response structure, which make it easier to trigger.
     */
    public GetListings(Context context, Map<String, Object> criteria, Response response) {
        // Defaults to the summary lookup with no extra info or Home Owner Association flags.
        this(context, criteria, false, response);

        // 30-second timeout with Volley's default retry count and backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Constructor to be used with current access token.
     *
     * @param context       The running application.
     * @param criteria      A series of search criteria parameters.
     * @param allProperties Get all details of the listings or just the summary part. Also tell to
     *                      include the extra info and the Home Owner Association info.
     * @param response      A class defining the response structure, which make it easier to trigger.
     */
    public GetListings(Context context, Map<String, Object> criteria, boolean allProperties, Response response) {
        super(context, addDefaultCriteria(criteria, allProperties), response);

        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Be sure to add additional parameters we know will be used.
     *
     * @param criteria      The criteria to use or default.
     * @param allProperties Get all details of the listings or just the summary part (alternative is full). Also tell to include the extra info and the Home Owner Association info
     */
    private static Map<String, Object> addDefaultCriteria(Map<String, Object> criteria, boolean allProperties) {
        // Deep-cloned first, so the caller's map is never changed.
        Map<String, Object> criteriaToUse = CloneUtil.deepClone(criteria);

        // A lookup the caller set is kept. Only a missing one gets a default: FULL_2 when
        // allProperties is true, SUMMARY otherwise.
        if (!criteriaToUse.containsKey(RequestKey.LOOKUP.getKey())) {
            criteriaToUse.put(RequestKey.LOOKUP.getKey(), (allProperties ? LookupType.FULL_2 : LookupType.SUMMARY).getKey());
        }

        // The extra-info and Home Owner Association flags depend only on allProperties, not on
        // which lookup is in effect. Example: a caller's SUMMARY lookup with allProperties true
        // still gets both flags.
        if (allProperties)
            chanceCriteriaForFullListings(criteriaToUse);

        return criteriaToUse;
    }

    /**
     * Tell we want included the 'Extra-information' informations and we always want to include Home Owner Association info if available.
     *
     * @param criteriaToUse New full-objects Criteria.
     */
    private static void chanceCriteriaForFullListings(Map<String, Object> criteriaToUse) {
        // Overwrites any values the caller set for these two keys.
        criteriaToUse.put(RequestKey.INCLUDE_EXTRA_INFO.getKey(), BinaryValue.TRUE.getKey());
        criteriaToUse.put(RequestKey.WITH_HOME_OWNER_ASSOCIATION.getKey(), BinaryValue.TRUE.getKey());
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

            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseMap, int numberOfResults) {
                // Registered under "getListingsResponse", the same key GetListingIds uses.
                List<ListingDetail> newProperties = new ArrayList<>();

                // now loop through and get the listings
                ArrayList<Object> listingsObjects = toArray(responseMap.get("listings"));
                // Counts only listings whose summary location is non-empty.
                int latLongCount = 0;
                ListingDetailRemoteEntityMapper listingDetailMapper = KoinJavaComponent.<ListingDetailRemoteEntityMapper>inject(ListingDetailRemoteEntityMapper.class).getValue();
                for (Object obj : listingsObjects) {
                    // Entries that are not maps are skipped silently rather than failing the whole
                    // response.
                    if (obj instanceof Map) {
                        ListingDetail listingDetail = listingDetailMapper.toListing((Map<String, Object>) obj);

                        // count the listings having a location
                        if (!listingDetail.getSummary().getLocation().isEmpty())
                            latLongCount++;

                        newProperties.add(listingDetail);
                    }
                }

                // Read from "addressCount", not counted from the parsed listings.
                int addressCount = RemoteServiceUtil.getKeyValueAsInt("addressCount", responseMap);

                // Mapping runs first. Only the callback is skipped for a canceled request.
                if (!request.isCanceled())
                    Response.this.onResponse(request, newProperties, numberOfResults, addressCount, latLongCount);
            }
        };

        @Override
        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * Triggered before onResponseWithError(). Returns true if you already handled the error.
         *
         * @return Return true if you want to halt the regular error handler
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
            return false;
        }

        /**
         * Triggered with the response info from the API call.
         */
        public abstract void onResponse(GetRequest request, List<ListingDetail> listings, int numberOfResults, int addressCount, int latLongCount);
    }
}
