/*
 * Sends the changed fields of one listing, identified by id and version, and turns the returned
 * listing into a ListingDetail. getExtension flattens the KeyValue list into small maps with short
 * keys before super is called. The Response listener looks for a map under "listing" and converts
 * it with a ListingDetailRemoteEntityMapper obtained from Koin. It delivers the result only if the
 * request was not canceled, and errors show the dialog unless onResponseWithError returns true or
 * the request was canceled.
 */
package com.alsavia.network;

import com.quanelor.data.listing.ListingDetail;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.listing.ListingDetailRemoteEntityMapper;
import com.alsavia.data.KeyValue;
import com.alsavia.ui.utils.dialog.ErrorDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Updates editable fields of a listing. The listing version picks the copy being edited; the
 * updated listing comes back under "listing".
 */
public class UpdateListing extends GetRequest {

    private static final String REQUEST_KEY = "updateListing";
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

    public enum RequestKey {
        LISTING_ID("id"),
        LISTING_VERSION("ver"),
        FIELDS("mod"),
        FIELD_KEY("f"),
        FIELD_VALUE("v");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum ResponseKey {
        LISTING("listing");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public UpdateListing(String listingId, String listingVersion, List<KeyValue> fields, Response response) {
        super(REQUEST_KEY, null, getExtension(listingId, listingVersion, fields), null, response.getResponseListener());
    }

    private static Map<String, Object> getExtension(String listingId, String listingVersion, List<KeyValue> fields) {
        Map<String, Object> extension = new HashMap<>();
        // The id and version are put even when null.
        extension.put(RequestKey.LISTING_ID.getKey(), listingId);
        extension.put(RequestKey.LISTING_VERSION.getKey(), listingVersion);

        List<Map<String, Object>> fieldList = new ArrayList<>();
        // fields must not be null; an empty list sends an empty "mod" list.
        for (KeyValue field : fields) {
            Map<String, Object> fieldMap = new HashMap<>();
            fieldMap.put(RequestKey.FIELD_KEY.getKey(), field.getKey());
            // Each field becomes {"f": key, "v": value}, so a KeyValue of "price" and "250000" is
            // sent as {"f":"price","v":"250000"}; the value is passed as getValue returns it.
            fieldMap.put(RequestKey.FIELD_VALUE.getKey(), field.getValue());
            fieldList.add(fieldMap);
        }
        extension.put(RequestKey.FIELDS.getKey(), fieldList);
        return extension;
    }

    public static abstract class Response {
        private final ResponseListener responseListener = new ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int code, String title, String message) {
                if (!Response.this.onResponseWithError(request, code, title, message) && !request.isCanceled())
                    ErrorDialogs.showErrorDialog(code, title, message);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> data, int numberOfResults) {
                // A missing or non-map "listing" gives null.
                ListingDetail listing = null;
                Object listingNode = data.get(ResponseKey.LISTING.getKey());
                if (listingNode instanceof Map) {
                    // The mapper is looked up from Koin only on a reply that holds a listing map,
                    // so a reply without one needs no Koin lookup.
                    ListingDetailRemoteEntityMapper mapper = KoinJavaComponent.<ListingDetailRemoteEntityMapper>inject(ListingDetailRemoteEntityMapper.class).getValue();
                    // The cast is unchecked: the node is known to be a Map, but its keys and
                    // values are assumed to be String and Object.
                    listing = mapper.toListing((Map<String, Object>) listingNode);
                }
                if (!request.isCanceled())
                    Response.this.onResponse(request, listing);
            }
        };

        public ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * @return true if you do not want to display the error dialog, otherwise false
         */
        public boolean onResponseWithError(GetRequest request, int code, String title, String message) {
            return false;
        }

        public abstract void onResponse(GetRequest request, ListingDetail listing);
    }
}
