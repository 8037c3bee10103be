/*
 * Sends the getBrandingAccessCode request to a given URL with caller-built parameters, whose names
 * are listed in RequestKey, and hands the returned code to a Response subclass. The Response's
 * ResponseListener is passed to GetRequest at construction and turns the raw reply map into either
 * a single string or an error dialog.
 */
package com.quanelor.remotedatasource.getrequests;

import android.content.Context;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.util.Map;

public class GetBrandingAccessCode extends GetRequest {
    public static final String REQUEST_KEY = "getBrandingAccessCode";
    public static final String RESPONSE_KEY = "getBrandingAccessCodeResponse";

    public enum ResponseKey {
        CODE("code");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }
    }

    public enum RequestKey {
        TYPE("type"),
        RESOLUTION("res"),
        VERSION("ver"),
        LANGUAGE("lang");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }
    }

    /**
     * Passes an explicit URL to the superclass, and the extension map is sent as given.
     */
    public GetBrandingAccessCode(Context context, String getUrl, Map<String, Object> extension, Response getResponse) {
        super(context, getUrl, REQUEST_KEY, null, extension, null, getResponse.getResponseListener());
    }

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(GetBrandingAccessCode.RESPONSE_KEY) {
            public void onResponse(GetRequest getRequest, Map<String, Object> response, int code) {
                // A canceled request gets no callback at all.
                if (!getRequest.isCanceled()) {
                    // A missing code gives "". The text "null" in any letter case is also turned
                    // into "", so "NULL" becomes "" and callers never see that word as a code.
                    String brandingAccessCode = RemoteServiceUtil.getKeyValueAsString(ResponseKey.CODE.getKey(), response, "");
                    if ("null".equals(brandingAccessCode.toLowerCase())) {
                        brandingAccessCode = "";
                    }
                    Response.this.onResponse(getRequest, brandingAccessCode);
                }
            }

            public void onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFormKey) {
                // The dialog appears only when the subclass reports the error as unhandled by
                // returning false and the request is not canceled.
                if (!Response.this.onResponseWithError(getRequest, errorCode, errorMessage, errorFormKey) && !getRequest.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(getRequest.getContext(), errorCode, errorMessage, errorFormKey);
                }
            }
        };

        public abstract void onResponse(GetRequest getRequest, String brandingAccessCode);

        /**
         * Default false means every error shows the standard dialog.
         */
        public boolean onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFormKey) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return this.responseListener;
        }
    }
}
