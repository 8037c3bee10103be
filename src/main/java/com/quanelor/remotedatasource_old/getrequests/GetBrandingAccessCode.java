/*
 * Sends the getBrandingAccessCode GET request for a user name with a caller-built parameter map
 * and hands back the code from the reply. The caller subclasses Response, whose ResponseListener
 * is passed to the base request in the constructor. Replies for canceled requests are dropped, and
 * errors show the shared dialog unless the override handles them.
 */
package com.quanelor.remotedatasource_old.getrequests;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.util.Map;

public class GetBrandingAccessCode extends GetRequest{
    public static final String REQUEST_KEY = "getBrandingAccessCode";
    public static final String RESPONSE_KEY = "getBrandingAccessCodeResponse";

    public GetBrandingAccessCode(String userName, Map<String, Object> extension, Response responseListener) {
        super(userName, REQUEST_KEY, null, extension, null, responseListener.getResponseListener());
    }

    /**
     * Names keys that a caller's extension map may carry; this class does not read them itself.
     */
    public enum RequestKey{
        TYPE("type"),
        RESOLUTION("res"),
        VERSION("ver"),
        LANGUAGE("lang");

        private final String key;

        RequestKey(String key){
            this.key = key;
        }

        public String getKey(){
            return this.key;
        }
    }

    public enum ResponseKey{
        CODE("code");

        private final String key;

        ResponseKey(String key){
            this.key = key;
        }

        public String getKey(){
            return this.key;
        }
    }

    public static abstract class Response{
        public abstract void onResponse(GetRequest request, String code);

        /**
         * Return true to handle the error yourself; the default false lets the listener show the
         * shared dialog for a request that was not canceled.
         */
        public boolean onResponseWithError(GetRequest request, int statusCode, String errorMessage, String details){
            return false;
        }

        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(GetRequest request, int statusCode, String errorMessage, String details) {
                if(!Response.this.onResponseWithError(request, statusCode, errorMessage, details)) {
                    if (!request.isCanceled())
                        mGetRequestDependencyWrapper.showErrorDialog(statusCode, errorMessage, details);
                }
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseNode, int messageNumber) {
                if (!request.isCanceled()) {
                    // A missing code falls back to the "" passed in, and a literal "null" in any
                    // letter case also becomes "": "NULL" reaches the subclass as "", while "AB12"
                    // passes through unchanged.
                    String code = RemoteServiceUtil.getKeyValueAsString(ResponseKey.CODE.getKey(), responseNode, "");
                    if (!"null".equals(code.toLowerCase()))
                        Response.this.onResponse(request, code);
                    else
                        Response.this.onResponse(request, "");
                }
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

    }
}
