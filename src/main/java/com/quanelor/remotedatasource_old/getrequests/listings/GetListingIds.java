package com.quanelor.remotedatasource_old.getrequests.listings;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API call to get a list of all available listing ids for a specified search.
 */
public class GetListingIds extends GetListingsCommon {

    public GetListingIds(Map<String, ?> criteria, Response response) {
        super(chanceCriteriaForIdsOnly(criteria), response);
    }

    /**
     * The caller's map is copied, never changed; the id lookup is always forced.
     */
    private static Map<String, Object> chanceCriteriaForIdsOnly(Map<String, ?> criteria) {
        Map<String, Object> criteriaToUse = new HashMap<>();
        if (criteria != null)
            criteriaToUse.putAll(criteria);
        criteriaToUse.put(RequestKey.LOOKUP.getKey(), LookupType.ID.getKey());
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
                List<String> listingIds = new ArrayList<>();

                for (Object listing : toArray(responseMap.get(JSON_ROOT_ELEMENT))) {
                    if (listing instanceof Map)
                        listingIds.add(RemoteServiceUtil.getKeyValueAsString("id", (Map<?, ?>) listing));
                }

                int addressCount = RemoteServiceUtil.getKeyValueAsInt(JSON_ADDRESS_COUNT_ELEMENT, responseMap);

                if (!request.isCanceled())
                    Response.this.onResponse(request, listingIds, numberOfResults, addressCount);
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
        public abstract void onResponse(GetRequest request, List<String> listingIds, int resultsNumber, int addressCount);
    }
}
