package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.HotsheetConfig;

import java.util.Map;

/**
 * Request with no parameters. The response's "config" element becomes a HotsheetConfig.
 */
public class GetHotsheetConfig extends GetRequest {

    //// general TAGS
    private static final String JSON_ROOT_ELEMENT = "config";

    //// request properties TAGS
    private static final String REQUEST_KEY = "getHotsheetConfig";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public GetHotsheetConfig(Context context, Response response) {
        // No extension map, so no parameters are sent.
        super(context, REQUEST_KEY, null, null, null, response.getResponseListener());
    }

    /**
     * Simple class defining the response structure, which make it easier to trigger.
     */
    public static abstract class Response {
        // The API request listener.
        private GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
                // The subclass hook runs first. The default dialog shows only if it returns false
                // and the request was not canceled.
                if (!Response.this.onResponseWithError(request, errorCode, errorMsg, logForFile) && !request.isCanceled())
                    DefaultApp.showErrorDialog(request.getContext(), errorCode, errorMsg, logForFile);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseMap, int numberOfResults) {
                // The "config" value is passed on as is, null when absent. Canceled requests get
                // no callback.
                if (!request.isCanceled())
                    Response.this.onResponse(request, new HotsheetConfig(responseMap.get(JSON_ROOT_ELEMENT)));
            }
        };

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
        public abstract void onResponse(GetRequest request, HotsheetConfig config);
    }
}
