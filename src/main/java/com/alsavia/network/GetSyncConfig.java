/*
 * Fetches the sync configuration, wraps the reply's config element in SyncConfig, saves it through
 * SettingsHelper and then passes it to the caller. Errors go to the caller's handler first and
 * fall back to a dialog.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.SyncConfig;
import com.alsavia.ui.common.SettingsHelper;

import java.util.Map;

public class GetSyncConfig extends GetRequest {
    private static final String REQUEST_KEY = "getSyncConfig";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    private static final String JSON_ROOT_ELEMENT = "config";

    public static abstract class Response {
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
                SyncConfig syncConfig;

                // A canceled request skips both the save and the callback.
                if (!request.isCanceled()) {
                    // There is no null check here, unlike GetPushConfig: a missing config element
                    // is passed to SyncConfig as null.
                    syncConfig = new SyncConfig(json.get(JSON_ROOT_ELEMENT));

                    // Saving first means the stored settings already hold the new config when
                    // onResponse runs.
                    SettingsHelper.saveSyncConfig(syncConfig);

                    Response.this.onResponse(request, syncConfig);
                }
            }
        };

        public abstract void onResponse(GetRequest request, SyncConfig syncConfig);
        /**
         * The default false lets the dialog appear; override it and return true to handle errors
         * in the caller.
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    public GetSyncConfig(Context context, Response response) {
        super(context, REQUEST_KEY, null, null, null, response.getResponseListener());
    }
}
