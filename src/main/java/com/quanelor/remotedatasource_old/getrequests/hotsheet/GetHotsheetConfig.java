/*
 * Requests the hotsheet config and hands it to a caller-made Response subclass as a
 * HotsheetConfig. The constructor sends only the request key and the listener taken from the
 * Response, so the Response must exist before the request. On success the listener reads the
 * "config" node, builds the config through four mappers, and calls onResponse unless the request
 * was canceled. On error the subclass handler runs first, and the error dialog is the fallback.
 */
package com.quanelor.remotedatasource_old.getrequests.hotsheet;

import com.quanelor.data_old.hotsheet.HotsheetConfig;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper.CityAreaKeysRemoteEntityMapper;
import com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper.HotsheetTimeFrequencyRemoteEntityMapper;
import com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper.ListingCategoryKeyRemoteEntityMapper;
import com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper.MaximumCitySelectionRemoteEntityMapper;

import java.util.HashMap;
import java.util.Map;

public class GetHotsheetConfig extends GetRequest {

    private static final String JSON_ROOT_ELEMENT = "config";

    private static final String REQUEST_KEY = "getHotsheetConfig";
    /**
     * The listener is keyed by the request key plus "Response", giving getHotsheetConfigResponse.
     */
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public GetHotsheetConfig(Response response) {
        // The other three request arguments are null, so the call carries no criteria or
        // extension.
        super(REQUEST_KEY, null, null, null, response.getResponseListener());
    }

    /**
     * Simple class defining the response structure, which make it easier to trigger.
     */
    public static abstract class Response {
        /**
         * Bridges the raw listener callbacks to this Response's overridable methods.
         */
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
                // The dialog appears only when the subclass returns false and the request is still
                // live, so a canceled request stays silent.
                if (!Response.this.onResponseWithError(request, errorCode, errorMsg, logForFile) && !request.isCanceled())
                    mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorMsg, logForFile);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseMap, int numberOfResults) {
                // A canceled request drops the result, so onResponse is not called after cancel.
                if (!request.isCanceled())
                    Response.this.onResponse(request, toHotsheetConfig(responseMap.get(JSON_ROOT_ELEMENT)));
            }
        };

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
        public abstract void onResponse(GetRequest request, HotsheetConfig config);
    }

    /**
     * A missing or non-map "config" reads as an empty map.
     */
    private static HotsheetConfig toHotsheetConfig(Object configNode) {
        // Built as a fresh map, so the mappers read a copy of the response node.
        Map<Object, Object> config = new HashMap<>();
        if (configNode instanceof Map)
            config.putAll((Map<?, ?>) configNode);

        // Each mapper reads its own entries from the same map; with an empty map, each gets
        // nothing to read.
        return new HotsheetConfig(
                new HotsheetTimeFrequencyRemoteEntityMapper().toFrequency(config),
                new MaximumCitySelectionRemoteEntityMapper().toMaximumCitySelection(config),
                new CityAreaKeysRemoteEntityMapper().toCityAreasKey(config),
                new ListingCategoryKeyRemoteEntityMapper().toListingCategoryKeys(config));
    }
}
