package com.quanelor.remotedatasource_old.getrequests.listings;

import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.listing.ListingDetailRemoteEntityMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * API call to get a list of listings readily available to use, based on certain search criteria.
 */
public class GetListings extends GetListingsCommon {

    /**
     * Defaults to the summary of listings, without extra info nor Home Owner Association info.
     */
    public GetListings(Map<String, ?> criteria, Response response) {
        this(criteria, false, response);
    }

    /**
     * @param allProperties Get all details of the listings or just the summary part. Also tell to
     *                      include the extra info and the Home Owner Association info.
     */
    public GetListings(Map<String, ?> criteria, boolean allProperties, Response response) {
        super(addDefaultCriteria(criteria, allProperties), response);
    }

    /**
     * The caller's map is copied, never changed. A lookup the caller set is kept.
     */
    private static Map<String, Object> addDefaultCriteria(Map<String, ?> criteria, boolean allProperties) {
        Map<String, Object> criteriaToUse = new HashMap<>();
        if (criteria != null)
            criteriaToUse.putAll(criteria);

        if (!criteriaToUse.containsKey(RequestKey.LOOKUP.getKey())) {
            criteriaToUse.put(RequestKey.LOOKUP.getKey(), (allProperties ? LookupType.FULL_2 : LookupType.SUMMARY).getKey());
        }

        if (allProperties) {
            criteriaToUse.put(RequestKey.INCLUDE_EXTRA_INFO.getKey(), BinaryValue.TRUE.getKey());
            criteriaToUse.put(RequestKey.WITH_HOME_OWNER_ASSOCIATION.getKey(), BinaryValue.TRUE.getKey());
        }

        return criteriaToUse;
    }

    /**
     * Simple class defining the response structure, which make it easier to trigger.
     */
    public static abstract class Response extends GetListingsCommon.Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
                if (!Response.this.onResponseWithError(request, errorCode, errorMsg, logForFile) && !request.isCanceled())
                    mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorMsg, logForFile);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseMap, int numberOfResults) {
                List<ListingDetail> listings = new ArrayList<>();

                ArrayList<Object> listingsObjects = toArray(responseMap.get(JSON_ROOT_ELEMENT));
                // Counts the listings whose summary location is non-empty.
                int lngLatCount = 0;
                ListingDetailRemoteEntityMapper listingDetailMapper = KoinJavaComponent.<ListingDetailRemoteEntityMapper>inject(ListingDetailRemoteEntityMapper.class).getValue();
                for (Object obj : listingsObjects) {
                    if (obj instanceof Map) {
                        ListingDetail listingDetail = listingDetailMapper.toListing((Map<String, Object>) obj);

                        if (!listingDetail.getSummary().getLocation().isEmpty())
                            lngLatCount++;

                        listings.add(listingDetail);
                    }
                }

                int addressCount = RemoteServiceUtil.getKeyValueAsInt(JSON_ADDRESS_COUNT_ELEMENT, responseMap);

                if (!request.isCanceled())
                    Response.this.onResponse(request, listings, numberOfResults, addressCount, lngLatCount);
            }
        };

        @Override
        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * Triggered before the default error handling.
         *
         * @return Return true if you want to halt the regular error handler
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
            return false;
        }

        /**
         * Triggered with the response info from the API call.
         */
        public abstract void onResponse(GetRequest request, List<ListingDetail> listings, int resultsNumber, int addressCount, int lngLatCount);
    }
}
