/*
 * Requests a rendered preview of a listing or a listing email, with three theme colours, and
 * returns a URL, a content string and the result count. getExtension nests the colours two levels
 * deep under "attributes" and "colors", after removing '#' characters. The listener reads "url"
 * and "content" from the top level of the result.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.HashMap;
import java.util.Map;

public class GetPreview extends GetRequest {

    private static final String REQUEST_KEY         = "getPreview";
    private static final String RESPONSE_KEY        = "getPreviewResponse";

    /**
     * Each value is sent as the "type" parameter. For example, EMAIL_LISTING sends "listingEmail".
     */
    public enum TypeKey {
        LISTING("listing"),
        EMAIL_LISTING("listingEmail");

        private final String key;

        TypeKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * ATTRIBUTES_COLOR and its three entries below are nested names, not top-level parameters.
     */
    public enum RequestKey {
        TYPE("type"),
        LISTING_ID("listingId"),
        ATTRIBUTES ("attributes"),
        ATTRIBUTES_COLOR("colors"),
        ATTRIBUTES_COLOR_HEADER("header"),
        ATTRIBUTES_COLOR_MAIN("main"),
        ATTRIBUTES_COLOR_SECONDARY("secondary");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        URL("url"),
        CONTENT("content");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * All three colour strings must be non-null, because getExtension calls replaceAll on each
     * one. The listingId may be null.
     */
    public GetPreview(TypeKey type, String listingId, String headerColor, String mainColor, String secondaryColor,Response response) {
        super(REQUEST_KEY, null, getExtension(type, listingId, headerColor, mainColor, secondaryColor), null, response.getResponseListener());
    }

    /**
     * The resulting map has this shape: type, optionally listingId, and attributes → colors →
     * {header, main, secondary}.
     */
    private static Map<String, Object> getExtension(TypeKey type, String listingId, String headerColor, String mainColor, String secondaryColor) {
        Map<String, Object> params = new HashMap<>();
        params.put(RequestKey.TYPE.getKey(), type.getKey());
        // When listingId is null, the key is left out entirely rather than sent as null.
        if (listingId != null) {
            params.put(RequestKey.LISTING_ID.getKey(), listingId);
        }
        Map<String, Object> attributes = new HashMap<>();
        Map<String, Object> colors = new HashMap<>();
        // Every '#' is removed, so "#1A2B3C" is sent as "1A2B3C". A value without '#' is sent
        // unchanged.
        colors.put(RequestKey.ATTRIBUTES_COLOR_HEADER.getKey(), headerColor.replaceAll("#", ""));
        colors.put(RequestKey.ATTRIBUTES_COLOR_MAIN.getKey(), mainColor.replaceAll("#",""));
        colors.put(RequestKey.ATTRIBUTES_COLOR_SECONDARY.getKey(), secondaryColor.replaceAll("#",""));
        attributes.put(RequestKey.ATTRIBUTES_COLOR.getKey(), colors);
        params.put(RequestKey.ATTRIBUTES.getKey(), attributes);
        return params;
    }

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
                if (!Response.this.onResponseWithError(remoteRequest, responseError, errorMessage, errorDetails) && !remoteRequest.isCanceled())
                    ErrorDialogs.showErrorDialog(responseError, errorMessage, errorDetails);
            }

            @Override
            public void onResponse(GetRequest remoteRequest, Map<String, Object> result, int numberOfResults) {
                if (!remoteRequest.isCanceled()) {
                    // Both values come from the top level of the result. The listener does not
                    // check whether either field is present.
                    String previewUrl = RemoteServiceUtil.getKeyValueAsString(ResponseKey.URL.getKey(), result);
                    String content = RemoteServiceUtil.getKeyValueAsString(ResponseKey.CONTENT.getKey(), result);
                    // The status's number of results is passed on to the subclass.
                    Response.this.onResponse(remoteRequest, previewUrl, content, numberOfResults);
                }
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        public boolean onResponseWithError(GetRequest remoteRequest, int responseError, String errorMessage, String errorDetails) {
            // To avoid error dialog being shown, must be overridden and returned true
            return false;
        }
        /**
         * previewUrl and content come from the same response. numberOfResults is the number of
         * results given to the listener.
         */
        public abstract void onResponse(GetRequest remoteRequest, String previewUrl, String content, int numberOfResults);
    }
}
