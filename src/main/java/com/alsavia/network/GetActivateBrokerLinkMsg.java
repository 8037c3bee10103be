/*
 * Sends a request with no parameters and passes three texts to a subclass of Response as plain
 * strings. The request is bound to a Context, and the error dialog uses that request's context.
 * The subclass can stop the dialog by returning true from its error hook. A canceled request gets
 * neither the dialog nor the result callback.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;

import java.util.Map;

/**
 * Fetches the texts of the access-code screen: the subject, the content and the message shown
 * when no code is entered.
 */
public class GetActivateBrokerLinkMsg extends GetRequest {

    private static final String REQUEST_KEY = "getActivateBrokerLinkMsg";
    /**
     * Derived from the request key, which gives getActivateBrokerLinkMsgResponse.
     */
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public enum ResponseKey {
        SUBJECT("subject"),
        CONTENT("content"),
        /**
         * Its text reaches onResponse as the last argument, noAccessCodeMessage.
         */
        NO_ACCESS_CODE("nac");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static abstract class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {
            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
                if (!Response.this.onResponseWithError(request, errorCode, errorTitle, errorMessage) && !request.isCanceled())
                    DefaultApp.showErrorDialog(request.getContext(), errorCode, errorTitle, errorMessage);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> json, int numberOfResults) {
                // Missing texts become empty strings.
                if (!request.isCanceled())
                    Response.this.onResponse(request,
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.SUBJECT.getKey(), json, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTENT.getKey(), json, ""),
                            RemoteServiceUtil.getKeyValueAsString(ResponseKey.NO_ACCESS_CODE.getKey(), json, ""));
            }
        };

        public abstract void onResponse(GetRequest request, String subject, String content, String noAccessCodeMessage);

        /**
         * By default this returns false, so the dialog is shown unless a subclass overrides it.
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    public GetActivateBrokerLinkMsg(Context context, Response response) {
        // Only the context, the request key and the listener are supplied; every other argument is
        // null.
        super(context, REQUEST_KEY, null, null, null, response.getResponseListener());
    }
}
