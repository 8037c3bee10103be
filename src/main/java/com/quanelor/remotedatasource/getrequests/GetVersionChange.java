/*
 * Asks the server what changed since the stored reference values version, optionally for a list of
 * listing ids, and applies the answer locally. Its Response has no abstract result callback.
 * Instead, the listener itself clears favorites or saved searches according to flags, rewrites
 * stored favorite listing ids, updates the board id and the stored version, and then restarts the
 * prospect login, after a message dialog when the server sends one. The listing ids passed to the
 * constructor are kept for getListingIds.
 */
package com.quanelor.remotedatasource.getrequests;

import android.content.Context;
import android.text.TextUtils;

import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@kotlin.Deprecated(message = "Instead use GetVersionChangeService")
public class GetVersionChange extends GetRequest {
    public static final String REQUEST_KEY = "getVersionChange";
    private static final String RESPONSE_KEY = "getVersionChangeResponse";
    private List<String> mListingIds;

    public enum ResponseKey {
        NEW_VERSION("newVersion"),
        NEW_BOARD_ID("newBoardId"),
        MESSAGE("message"),
        LISTING_IDS("listingIds"),
        FLAGS("flags"),
        FLAGS_FLUSH_LISTINGS("FLUSH_LISTINGS"),
        FLAGS_FLUSH_SAVED_SEARCHES("FLUSH_SAVED_SEARCHES");

        private final String key;

        ResponseKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }
    }

    public enum RequestKey {
        VERSION("version"),
        LISTING_IDS("listingIds");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }
    }

    public GetVersionChange(Context context, List<String> listingIds, Response getResponse) {
        super(context, REQUEST_KEY, null, getExtensionParams(listingIds), null, getResponse.getResponseListener());
        this.mListingIds = listingIds;
    }

    /**
     * Always sends the stored version. listingIds is added only when it is non-null and non-empty,
     * so null or an empty list gives a map holding just the version.
     */
    private static Map<String, Object> getExtensionParams(List<String> listingIds) {
        Map<String, Object> extensionParams = new HashMap();
        extensionParams.put(RequestKey.VERSION.getKey(), mSettingsHelperWrapper.getRefValuesVersion());
        if (listingIds != null && listingIds.size() > 0) {
            extensionParams.put(RequestKey.LISTING_IDS.getKey(), listingIds);
        }
        return extensionParams;
    }

    public List<String> getListingIds() {
        return this.mListingIds;
    }

    public static abstract class Response {
        private ResponseListener responseListener = new ResponseListener(GetVersionChange.RESPONSE_KEY) {
            // This success path does not check isCanceled, so a canceled request still changes
            // stored data and restarts login.
            public void onResponse(GetRequest getRequest, Map<String, Object> response, int code) {
                boolean flushAll = false;
                Map<String, Object> flags = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.FLAGS.getKey(), response);
                if (flags != null && flags.size() > 0) {
                    // A flag counts only when its value equals BinaryValue.TRUE's key. A listings
                    // flush also sets flushAll.
                    if (BinaryValue.TRUE.getKey().equals(RemoteServiceUtil.getKeyValueAsString(ResponseKey.FLAGS_FLUSH_LISTINGS.getKey(), flags))) {
                        mDatabaseHelperWrapper.deleteAllFavorites();
                        flushAll = true;
                    }
                    // Flushing saved searches does not set flushAll, so listing id changes are
                    // still applied afterwards.
                    if (BinaryValue.TRUE.getKey().equals(RemoteServiceUtil.getKeyValueAsString(ResponseKey.FLAGS_FLUSH_SAVED_SEARCHES.getKey(), flags))) {
                        mDatabaseHelperWrapper.deleteAllSavedSearches();
                    }
                }
                // Id remapping is skipped after a listings flush because the favorites were just
                // deleted.
                if (!flushAll && response.get(ResponseKey.LISTING_IDS.getKey()) != null) {
                    HashMap<String, String> listingIdChanges = new HashMap();
                    // Each element is cast to a HashMap, and all its pairs are merged into one
                    // map. Pairs with a null key or value are dropped, and a key repeated in a
                    // later element overwrites the earlier one; for example, [{A=B},{C=D}] yields
                    // {A=B, C=D}.
                    for (Object listingIdMap : toArray(response.get(ResponseKey.LISTING_IDS.getKey()))) {
                        for (Map.Entry<?, ?> entry : ((HashMap<?, ?>) listingIdMap).entrySet()) {
                            if (!(entry.getKey() == null || entry.getValue() == null)) {
                                listingIdChanges.put(entry.getKey().toString(), entry.getValue().toString());
                            }
                        }
                    }
                    mDatabaseHelperWrapper.updateFavoritesListingsIdsAfterVersionChange(listingIdChanges);
                }
                String newBoardId = RemoteServiceUtil.getKeyValueAsString(ResponseKey.NEW_BOARD_ID.getKey(), response);
                if (!TextUtils.isEmpty(newBoardId)) {
                    // Only the board id changes; the stored login and password are saved back
                    // unchanged.
                    mSettingsHelperWrapper.saveLoginInfos(newBoardId, mSettingsHelperWrapper.getLogin(), mSettingsHelperWrapper.getPassword(), false);
                }
                // The version from the reply is saved on every successful reply, before the login
                // restart.
                mSettingsHelperWrapper.saveRefValuesVersion(RemoteServiceUtil.getKeyValueAsString(ResponseKey.NEW_VERSION.getKey(), response), null, true);
                String errorMessage = RemoteServiceUtil.getKeyValueAsString(ResponseKey.MESSAGE.getKey(), response);
                // Login restarts at once, or, when a message came back, only after the dialog's
                // button is pressed.
                if (TextUtils.isEmpty(errorMessage)) {
                    restartLogin();
                } else {
                    mGetRequestDependencyWrapper.showErrorDialog(getRequest.getContext(), errorMessage, (dialog, which) -> {
                        restartLogin();
                    });
                }
            }

            public void onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFormKey) {
                // False from the subclass means the standard dialog is shown; canceled requests
                // show nothing.
                if (!Response.this.onResponseWithError(getRequest, errorCode, errorMessage, errorFormKey) && !getRequest.isCanceled()) {
                    mGetRequestDependencyWrapper.showErrorDialog(getRequest.getContext(), errorCode, errorMessage, errorFormKey);
                }
            }

            private void restartLogin() {
                mGetRequestDependencyWrapper.restartProspectLogin();
            }
        };

        public boolean onResponseWithError(GetRequest getRequest, int errorCode, String errorMessage, String errorFormKey) {
            return false;
        }

        public ResponseListener getResponseListener() {
            return this.responseListener;
        }
    }
}
