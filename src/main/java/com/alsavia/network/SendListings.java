/*
 * Builds the sendListings request on the shared SendListingsCommon path: callers fill an extension
 * map with RequestKey keys and get the reply as a subject and content through Response.
 * getExtensionForContentOnly fills only the type, the listing ids and an optional language, with
 * no e-mails or contact ids.
 */
package com.alsavia.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends listings to e-mail addresses or contacts, or, without a target, returns only the text
 * that would be sent.
 */
public class SendListings extends SendListingsCommon {

    private static final String REQUEST_KEY = "sendListings";
    /**
     * Gives "sendListingsResponse", the key the Response below binds its listener to.
     */
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public enum RequestKey {
        TYPE("type"),
        LISTING_IDS("listingIds"),
        NOTE("note"),
        LANGUAGE("language"),
        EMAILS("emails"),
        CONTACT_IDS("contactIds");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public SendListings(Map<String, Object> extension, Response response) {
        super(REQUEST_KEY, extension, response);
    }

    /**
     * The language is left out when null.
     */
    public static Map<String, Object> getExtensionForContentOnly(List<String> listingIds, Type type, String language) {
        Map<String, Object> extension = new HashMap<>();
        // type must not be null, since its key is read at once; listingIds is stored as given,
        // even when null or empty.
        extension.put(RequestKey.TYPE.getKey(), type.getKey());
        extension.put(RequestKey.LISTING_IDS.getKey(), listingIds);
        if (language != null)
            extension.put(RequestKey.LANGUAGE.getKey(), language);
        return extension;
    }

    public static abstract class Response extends SendListingsCommon.Response {
        public Response() {
            super(RESPONSE_KEY);
        }
    }
}
