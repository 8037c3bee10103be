/*
 * Requests the user's favorite listings and parses the reply into three maps keyed by
 * FavoriteStatusType: listing ids, unread listing ids and counts. A reply with a counts object
 * fills only the counts. A reply with a listingsRead object fills all three maps from per-status
 * arrays. A reply with neither records responseSize as the SUGGESTED count. The static helpers
 * read those maps with safe defaults for absent entries. The request uses a longer timeout than
 * the default retry policy.
 */
package com.quanelor.remotedatasource.getrequests.listings;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.data.BinaryValue;
import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource.getrequests.listings.mapper.FavoriteStatusMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFavorites extends GetRequest {
    private final static String REQUEST_KEY = "getFavorites";
    private final static String RESPONSE_KEY = "getFavoritesResponse";
    private static final String JSON_ROOT_ELEMENT_COUNTS = "counts";
    private static final String JSON_ROOT_ELEMENT_LISTINGS = "listingsRead";
    private static final String JSON_ROOT_ELEMENT_READ_STATUS = "read";
    private static final String JSON_ROOT_ELEMENT_LISTING_ID = "id";
    /**
     * Timeout per attempt in milliseconds, used by the retry policy set in the constructor.
     */
    private static final int REQUEST_TIMEOUT_MS = 30000;

    public enum RequestKey {
        CONTACT_ID("contactId"),
        COUNT_ONLY("cnt"),
        READ("read"),
        STATUSES("statuses");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Integer values a caller can send for the read flag: 1 for read and 0 for unread.
     */
    public enum ReadUnreadRequestValue {
        READ(1),
        UNREAD(0);

        private final int value;

        ReadUnreadRequestValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public GetFavorites(Context context, Map<String, Object> requestValues, Response response) {
        super(context, REQUEST_KEY, null, requestValues, null, response.getResponseListener());
        // Replaces the default retry policy: each attempt may wait up to 30000 ms, with the
        // library's default retry count and backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Returns 0 when the map or type is null or the type has no entry.
     */
    public static int getCount(Map<FavoriteStatusType, Integer> favoriteCountMap, FavoriteStatusType type) {
        int count = 0;
        if (favoriteCountMap != null && type != null) {
            Integer value = favoriteCountMap.get(type);
            if (value != null) count = value;
        }
        return count;
    }

    /**
     * Never returns null: it returns an empty list when the map or entry is absent. Otherwise it
     * returns the stored list itself, so changing the result changes the map.
     */
    public static ArrayList<String> getFavorites(Map<FavoriteStatusType, ArrayList<String>> favoritesMap, FavoriteStatusType type) {
        ArrayList<String> favoriteIds = null;
        if (favoritesMap != null) favoriteIds = favoritesMap.get(type);
        return favoriteIds != null ? favoriteIds : new ArrayList<>();
    }

    public static boolean contains(Map<FavoriteStatusType, ArrayList<String>> favoritesMap, FavoriteStatusType type, String listingId) {
        return getFavorites(favoritesMap, type).contains(listingId);
    }

    /**
     * Returns the first status, in the map's key order, whose list contains the id, or null if
     * none does. The map and every list in it must be non-null.
     */
    public static FavoriteStatusType getFavoriteStatus(Map<FavoriteStatusType, ArrayList<String>> favoritesMap, String listingId) {
        for (FavoriteStatusType status : favoritesMap.keySet()) {
            if (favoritesMap.get(status).contains(listingId)) return status;
        }
        return null;
    }

    public abstract static class Response {
        private ResponseListener responseListener;

        public Response() {
            responseListener = new ResponseListener(RESPONSE_KEY) {
                @Override
                public void onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorDetail) {
                    // Returning true from the override suppresses the default dialog; canceled
                    // requests never show it.
                    if (!Response.this.onResponseWithError(request, errorCode, errorMessage, errorDetail)) {
                        if (!request.isCanceled()) {
                            mGetRequestDependencyWrapper.showErrorDialog(errorCode, errorMessage, errorDetail);
                        }
                    }
                }

                @Override
                public void onResponse(GetRequest request, Map<String, Object> results, int responseSize) {
                    // For a canceled request the subclass onResponse is not called at all.
                    if (!request.isCanceled()) {
                        Map<FavoriteStatusType, ArrayList<String>> favorites = new HashMap<>();
                        Map<FavoriteStatusType, ArrayList<String>> favoritesUnread = new HashMap<>();
                        Map<FavoriteStatusType, Integer> favoritesCount = new HashMap<>();

                        @SuppressWarnings("unchecked")
                        Map<String, Object> counts = (Map<String, Object>) results.get(JSON_ROOT_ELEMENT_COUNTS);
                        if (counts != null) {
                            for (Map.Entry<String, Object> favoritesCountEntry : counts.entrySet()) {
                                // Count keys that the mapper turns into null are skipped, as are
                                // null values.
                                FavoriteStatusType type = new FavoriteStatusMapper().toModel(favoritesCountEntry.getKey());

                                if (type != null && favoritesCountEntry.getValue() != null) {
                                    try {
                                        // Values are parsed from their string form, so 12 and "12"
                                        // both give 12; a value that does not parse is dropped
                                        // without error.
                                        favoritesCount.put(type, Integer.valueOf(favoritesCountEntry.getValue().toString()));
                                    } catch (Exception e) { // ignore exception
                                    }
                                }
                            }
                        } else {
                            // If count Map was not in results, check for listings read array
                            if (results.get(JSON_ROOT_ELEMENT_LISTINGS) != null) {
                                @SuppressWarnings("unchecked")
                                Map<String, Object> listingsRead = (Map<String, Object>) results.get(JSON_ROOT_ELEMENT_LISTINGS);
                                if (listingsRead != null) {
                                    for (Map.Entry<String, Object> listingsReadEntry : listingsRead.entrySet()) {
                                        FavoriteStatusType type = new FavoriteStatusMapper().toModel(listingsReadEntry.getKey());
                                        if (type != null) { // Only valid FavoriteStatusType
                                            @SuppressWarnings("unchecked")
                                            ArrayList<Object> listingFavorites = toArray(listingsReadEntry.getValue()); // List of Objects
                                            ArrayList<String> favList = new ArrayList<>();
                                            ArrayList<String> favUnreadList = new ArrayList<>();
                                            if (listingFavorites != null) {
                                                for (Object listingFav : listingFavorites) {
                                                    try {
                                                        JSONObject json = new JSONObject(String.valueOf(listingFav));
                                                        String id = json.getString(JSON_ROOT_ELEMENT_LISTING_ID);
                                                        // A listing counts as read unless its read value
                                                        // differs from BinaryValue.TRUE's key: {"id":"A"} is
                                                        // read, while any other read value marks it unread.
                                                        boolean isRead = true; // default is read if not specified
                                                        if (json.has(JSON_ROOT_ELEMENT_READ_STATUS)) {
                                                            String readStatus = json.getString(JSON_ROOT_ELEMENT_READ_STATUS);
                                                            isRead = BinaryValue.TRUE.getKey().equals(readStatus);
                                                        }
                                                        favList.add(id);
                                                        if (!isRead) favUnreadList.add(id);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            favorites.put(type, favList);
                                            favoritesUnread.put(type, favUnreadList);
                                            // The count is the number of parsed ids, read and
                                            // unread together.
                                            favoritesCount.put(type, favList.size());
                                        }
                                    }
                                }
                            } else {
                                // Neither counts nor listingsRead was present; the id and unread
                                // maps stay empty.
                                favoritesCount.put(FavoriteStatusType.SUGGESTED, responseSize);
                            }
                        }
                        // In the counts branch only favoritesCount is filled; the id maps are
                        // passed empty.
                        Response.this.onResponse(request, favorites, favoritesUnread, favoritesCount, responseSize);
                    }
                }
            };
        }

        /**
         * Receives the three parsed maps and the raw response size.
         */
        public abstract void onResponse(GetRequest request, Map<FavoriteStatusType, ArrayList<String>> favoritesMap, Map<FavoriteStatusType, ArrayList<String>> favoritesUnreadMap, Map<FavoriteStatusType, Integer> favoritesCountMap, int responseSize);

        public boolean onResponseWithError(GetRequest request, int errorCode, String errorMessage, String errorDetail) {
            //to override
            return false;
        }

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }
}
