/*
 * Requests the comparables settings through a Context-bound request and hands a ComparableConfig
 * to a Response implementation. Response is an interface, so each caller must decide in
 * onResponseWithError whether the default dialog is shown. The dialog is skipped when that method
 * returns true or the request is canceled. A canceled request does not get the result.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.data.ComparableConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the comparables settings, read from "config".
 */
public class GetComparablesConfig extends GetRequest {

    private static final String REQUEST_KEY = "getComparablesConfig";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    private static final String JSON_ROOT_ELEMENT = "config";

    public interface Response {
        /**
         * @return true if you do not want the default error dialog
         */
        boolean onResponseWithError(GetRequest request, int statusCode, String title, String message);

        void onResponse(GetRequest request, ComparableConfig config, int resultsNumber);
    }

    public GetComparablesConfig(Context context, Response response) {
        super(context, REQUEST_KEY, null, null, null, buildListener(response));
    }

    private static ResponseListener buildListener(Response response) {
        return new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(GetRequest request, int code, String title, String message) {
                if (!response.onResponseWithError(request, code, title, message) && !request.isCanceled())
                    mGetRequestDependencyWrapper.showErrorDialog(code, title, message);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> result, int numberOfResults) {
                // A missing "config" gives the defaults of ComparableConfig.
                Object configNode = result.get(JSON_ROOT_ELEMENT);
                // Any value that is not a map, not only a missing one, is replaced by an empty
                // map. The config is built before the cancel check.
                ComparableConfig config = new ComparableConfig(configNode instanceof Map ? configNode : new HashMap<String, Object>());
                if (!request.isCanceled())
                    response.onResponse(request, config, numberOfResults);
            }
        };
    }
}
