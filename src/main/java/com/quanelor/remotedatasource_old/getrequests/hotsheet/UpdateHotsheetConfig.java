/*
 * Sends a hotsheet config to the server and reports only success or failure to a caller-made
 * Response. The constructor turns the config into an extension map through the mapper, and the
 * Response's listener receives the reply. Success carries no data because the response map is
 * ignored.
 */
package com.quanelor.remotedatasource_old.getrequests.hotsheet;

import com.quanelor.data_old.hotsheet.HotsheetConfig;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper.HotsheetConfigRemoteEntityMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a hotsheet config, sent under the "config" key.
 */
public class UpdateHotsheetConfig extends GetRequest {

    private static final String REQUEST_KEY = "setHotsheetConfig";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public abstract static class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponse(GetRequest getRequest, Map<String, Object> data, int numberOfResults) {
                // The response map and count are dropped, and a canceled request gets no callback.
                if (!getRequest.isCanceled()) {
                    UpdateHotsheetConfig.Response.this.onResponse(getRequest);
                }
            }

            @Override
            public void onResponseWithError(GetRequest getRequest, int errorCode, String message, String subMessage) {
                // The subclass handler runs first and can return true to suppress the dialog; a
                // canceled request shows none either way.
                if (!UpdateHotsheetConfig.Response.this.onResponseWithError(getRequest, errorCode, message, subMessage)
                        && !getRequest.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(errorCode, message, subMessage);
                }
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public abstract void onResponse(GetRequest getRequest);

        public boolean onResponseWithError(GetRequest getRequest, int errorCode, String message, String subMessage) {
            return false;
        }
    }

    public UpdateHotsheetConfig(HotsheetConfig config, Response response) {
        // The config travels as the extension argument, with null criteria.
        super(REQUEST_KEY, null, getExtension(config), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(HotsheetConfig config) {
        // Copied into a HashMap so the request holds a Map<String, Object> of its own.
        return new HashMap<>(new HotsheetConfigRemoteEntityMapper().toMapForUpdate(config));
    }
}
