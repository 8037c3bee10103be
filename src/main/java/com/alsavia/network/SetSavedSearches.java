/*
 * Sends added, updated and deleted saved searches in one request and splits the reply into
 * updated, new and deleted groups. getExtension builds a single list under savedSearches:
 * additions with their id removed, then updates as full service objects, then deletions as an id
 * plus toDelete true. Each reply entry is sorted by its toDelete flag and local id, and the caller
 * receives the three lists unless the request was canceled.
 */
package com.alsavia.network;

import android.content.Context;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.data.SavedSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetSavedSearches extends GetRequest {
    public final static String REQUEST_KEY = "setSavedSearches";
    public final static String RESPONSE_KEY = REQUEST_KEY + "Response";
    public final static String JSON_ROOT_ELEMENT = "savedSearches";

    /**
     * Reply-side names; they carry the same strings as RequestKey.
     */
    public enum ResponseKey {
        LOCAL_ID("tempId"),
        TO_DELETE("toDelete");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum RequestKey {
        LOCAL_ID("tempId"),
        TO_DELETE("toDelete");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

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
                List<Object> updatedSearchesObject = toArray(json.get(JSON_ROOT_ELEMENT));
                List<SavedSearch> updatedSearches = new ArrayList<>(), newSearches = new ArrayList<>();
                List<String> deletedSearches = new ArrayList<>();

                if (updatedSearchesObject.size() > 0) {
                    for (Object resultObject : updatedSearchesObject) {
                        SavedSearch s = new SavedSearch(resultObject);

                        // The order of the tests matters. toDelete true wins even when a local id
                        // is present. Otherwise a local id marks an update, and an entry with
                        // neither a local id nor a toDelete flag is new. An entry with toDelete
                        // false and no local id lands in no list. The deleted list keeps only ids.
                        if (Boolean.TRUE.equals(s.getToDelete()))
                            deletedSearches.add(s.getId());
                        else if (s.getLocalId() != null)
                            updatedSearches.add(s);
                        else if (s.getToDelete() == null)
                            newSearches.add(s);
                    }
                }

                // All three lists are built even for a canceled request, where only the callback
                // is skipped. They are empty, not null, when the reply has no entries.
                if (!request.isCanceled())
                    Response.this.onResponse(request, updatedSearches, newSearches, deletedSearches);
            }
        };

        public abstract void onResponse(GetRequest request, List<SavedSearch> updatedSearches, List<SavedSearch> newSearches, List<String> deletedSearches);

        public abstract boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage);

        public ResponseListener getResponseListener() {
            return responseListener;
        }
    }

    /**
     * Stored per request and read back through isPermDelete; it is not part of the sent map.
     */
    private boolean permDelete;

    public SetSavedSearches(Context context, List<SavedSearch> savedSearchesToAdd, List<SavedSearch> savedSearchesToUpdate, List<SavedSearch> savedSearchesToDelete, Response response) {
        // Delegates with permDelete false.
        this(context, savedSearchesToAdd, savedSearchesToUpdate, savedSearchesToDelete, false, response);
    }

    public SetSavedSearches(Context context, List<SavedSearch> savedSearchesToAdd, List<SavedSearch> savedSearchesToUpdate, List<SavedSearch> savedSearchesToDelete, boolean permDelete, Response response) {
        // getExtension is static so it can build the body before super runs; the three lists are
        // read once here.
        super(context, REQUEST_KEY, null, getExtension(savedSearchesToAdd, savedSearchesToUpdate, savedSearchesToDelete), null, response.getResponseListener());

        this.permDelete = permDelete;
    }

    private static Map<String, Object> getExtension(List<SavedSearch> savedSearchesToAdd, List<SavedSearch> savedSearchesToUpdate, List<SavedSearch> savedSearchesToDelete) {
        ArrayList<Map<String, Object>> params = new ArrayList<>();

        // The call order fixes the array order: additions, then updates, then deletions. One add
        // and two deletes give three entries with the addition first. Null lists add nothing, so
        // all-null input sends an empty savedSearches list.
        setRequestParamsForAdding(params, savedSearchesToAdd);
        setRequestParamsForUpdating(params, savedSearchesToUpdate);
        setRequestParamsForDeleting(params, savedSearchesToDelete);

        Map<String, Object> extension = new HashMap<>();
        extension.put(JSON_ROOT_ELEMENT, params);

        return extension;
    }

    public boolean isPermDelete() {
        return permDelete;
    }

    private static void setRequestParamsForAdding(List<Map<String, Object>> params, List<SavedSearch> savedSearchesToAdd) {
        if (savedSearchesToAdd != null)
            for (SavedSearch s : savedSearchesToAdd) {
                // The map from toServiceObject is edited in place, so it must be mutable.
                Map<String, Object> serviceObject = s.toServiceObject();

                serviceObject.put(SavedSearch.DataKey.LOCAL_ID.getKey(), serviceObject.get(SavedSearch.DataKey.LOCAL_ID.getKey()));
                // Removing the id means an added entry carries no server id.
                serviceObject.remove(SavedSearch.DataKey.ID.getKey());

                params.add(serviceObject);
            }
    }

    private static void setRequestParamsForUpdating(List<Map<String, Object>> params, List<SavedSearch> savedSearchesToUpdate) {
        if (savedSearchesToUpdate != null)
            for (SavedSearch s : savedSearchesToUpdate)
                params.add(s.toServiceObject());
    }

    private static void setRequestParamsForDeleting(List<Map<String, Object>> params, List<SavedSearch> savedSearchesToDelete) {
        if (savedSearchesToDelete != null)
            for (SavedSearch s : savedSearchesToDelete) {
                Map<String, Object> param = new HashMap<>();

                // A deletion sends only the id and toDelete true, not the whole search.
                param.put(SavedSearch.DataKey.ID.getKey(), s.getId());
                param.put(SavedSearch.DataKey.TO_DELETE.getKey(), true);

                params.add(param);
            }
    }
}
