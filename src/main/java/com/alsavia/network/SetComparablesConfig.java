/*
 * Sends either a reset flag or a full comparables config under "setComparablesConfig", depending
 * on which constructor is used, and turns the reply into a ComparableConfig. Each constructor
 * builds its extension through a static helper, because the call to super must come first. The
 * Response listener reads the "config" node and falls back to an empty map. It delivers the config
 * only if the request was not canceled, and errors follow the usual dialog rule.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.listing.listingstatus.ListingStatusGroupTypeRemoteEntityMapper;
import com.alsavia.data.ComparableConfig;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the comparables settings, or asks the server to reset them. The stored config comes back
 * under "config".
 */
public class SetComparablesConfig extends GetRequest {

    private static final String REQUEST_KEY = "setComparablesConfig";
    private static final String RESPONSE_KEY = "setComparablesConfigResponse";

    public enum RequestKey {
        CONFIG("config"),
        RESET("reset");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The context is not used by the request.
     */
    public SetComparablesConfig(Context context, boolean isResetConfig, Response response) {
        // The extension holds only "reset", as the BinaryValue key of the flag, so false is sent
        // too rather than left out.
        super(REQUEST_KEY, null, getResetExtension(isResetConfig), null, response.getResponseListener());
    }

    public SetComparablesConfig(ComparableConfig config, Response response) {
        super(REQUEST_KEY, null, getConfigExtension(config), null, response.getResponseListener());
    }

    private static Map<String, Object> getResetExtension(boolean isResetConfig) {
        Map<String, Object> extension = new HashMap<>();
        extension.put(RequestKey.RESET.getKey(), BinaryValue.fromBoolean(isResetConfig).getKey());
        return extension;
    }

    private static Map<String, Object> getConfigExtension(ComparableConfig config) {
        Map<String, Object> configMap = new HashMap<>();
        // The status group type is turned into its remote key through a new mapper. config must
        // not be null, as every getter is called on it.
        configMap.put(ComparableConfig.DataKey.GENERIC_STATUS.getKey(), new ListingStatusGroupTypeRemoteEntityMapper().toKey(config.getListingStatusGroupType()));
        // Price range, distance and distance unit go in as the getters return them, with no
        // conversion.
        configMap.put(ComparableConfig.DataKey.PRICE_RANGE_IN_PERCENT.getKey(), config.getPriceRangeInPercent());
        configMap.put(ComparableConfig.DataKey.DISTANCE.getKey(), config.getDistance());
        configMap.put(ComparableConfig.DataKey.DISTANCE_UNIT.getKey(), config.getDistanceUnit());
        // Booleans are sent as BinaryValue keys, as with reset.
        configMap.put(ComparableConfig.DataKey.HAS_MATCHING_BEDROOMS_COUNT.getKey(), BinaryValue.fromBoolean(config.hasMatchingBedroomsCount()).getKey());

        Map<String, Object> extension = new HashMap<>();
        // The settings are nested one level down, under "config", the same key the reply is read
        // from.
        extension.put(RequestKey.CONFIG.getKey(), configMap);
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
            public void onResponse(GetRequest request, Map<String, Object> result, int numberOfResults) {
                // A missing "config" gives the defaults of ComparableConfig.
                Object configNode = result.get(RequestKey.CONFIG.getKey());
                // A node that is present but not a Map, such as a string, is also replaced by an
                // empty map, so the ComparableConfig constructor only ever gets a Map.
                ComparableConfig config = new ComparableConfig(configNode instanceof Map ? configNode : new HashMap<String, Object>());
                if (!request.isCanceled())
                    Response.this.onResponse(request, config, numberOfResults);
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

        public abstract void onResponse(GetRequest request, ComparableConfig config, int resultsNumber);
    }
}
