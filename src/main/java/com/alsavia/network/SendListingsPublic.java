/*
 * Builds the sendListingsPublic request and shares its reply handling with SendListingsCommon.
 * getExtension puts the type key and the listing ids into a new map, and Response binds the
 * listener to "sendListingsPublicResponse".
 */
package com.alsavia.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Returns the text to share listings from the client app.
 */
public class SendListingsPublic extends SendListingsCommon {

    private static final String REQUEST_KEY = "sendListingsPublic";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public enum RequestKey {
        TYPE("type"),
        LISTING_IDS("listingIds");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public SendListingsPublic(Map<String, Object> extension, Response response) {
        super(REQUEST_KEY, extension, response);
    }

    public static Map<String, Object> getExtension(List<String> listingIds, Type type) {
        Map<String, Object> extension = new HashMap<>();
        // type must not be null, since its key is read here; listingIds is stored as given, even
        // when null or empty.
        extension.put(RequestKey.TYPE.getKey(), type.getKey());
        extension.put(RequestKey.LISTING_IDS.getKey(), listingIds);
        return extension;
    }

    public static abstract class Response extends SendListingsCommon.Response {
        public Response() {
            super(RESPONSE_KEY);
        }
    }
}
