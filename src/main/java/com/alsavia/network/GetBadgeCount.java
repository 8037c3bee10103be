package com.alsavia.network;

import android.content.Context;
import android.text.TextUtils;

import com.quanelor.core.DataUtil;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.board.GetCurrentBoardInteractor;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.interactor.oauth.GetCurrentAuthorizationInfoInteractor;
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.alsavia.DefaultApp;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.controller.badge.BadgeController;
import com.alsavia.ui.utils.BadgeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * API call to get the badge counts, optionally for a specific contact id
 */
public class GetBadgeCount extends GetRequest {
    //// general TAGS
    private static final String JSON_ROOT_ELEMENT = "badges";

    //// request properties TAGS
    private static final String REQUEST_KEY = "getBadgeCount";
    /**
     * Must match the key the response listener is registered under.
     */
    private static final String RESPONSE_KEY = REQUEST_KEY + "Response";
    private static final String REQUEST_FILTER_ELEMENT = "filters";
    private static final String REQUEST_CONTACT_ID_ELEMENT = "contactId";

    /**
     * One value for the whole class, not one per request. It is written on every construction.
     */
    private static String mContactId;

    /**
     * The contact id of this request, read when its response arrives, to tell a per-contact
     * request from a device-wide one.
     */
    private String mRequestContactId;


    /**
     * Passes null filters, so no extension is sent. Neither filters nor a contact id go to the
     * server.
     */
    public GetBadgeCount(Context context, Response response) {
        this(context, null, response);
    }

    public GetBadgeCount(Context context, List<BadgeFilter> filters, Response response) {
        this(context, null, filters, response);
    }

    /**
     * Do not request a user's badge count from the server unless we have proper credentials set.
     *
     * @return Returns if we can send this badge count request
     */
    public static boolean canSendBadgeCount() {
        // Free app: needs branding and complete public login info. Otherwise: needs a current
        // board and agent authentication.
        Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
        Lazy<IsBrandingAvailableInteractor> isBrandingAvailableInteractor = KoinJavaComponent.inject(IsBrandingAvailableInteractor.class);
        if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
            return isBrandingAvailableInteractor.getValue().execute() && SettingsHelper.hasCompletePublicLoginInfos();
        } else {
            return KoinJavaComponent.<GetCurrentBoardInteractor>inject(GetCurrentBoardInteractor.class).getValue().execute() != null
                    && isAgentAppAuthenticated();
        }
    }

    /**
     * @return Returns if the agent app is configured correctly on the server to receive a badge
     * count
     */
    private static boolean isAgentAppAuthenticated() {
        Lazy<GetCurrentAuthorizationInfoInteractor> getCurrentAuthorizationInfoInteractor = KoinJavaComponent.inject(GetCurrentAuthorizationInfoInteractor.class);
        boolean hasAuthInfo = getCurrentAuthorizationInfoInteractor.getValue().execute() != null;
        // Either complete login info or stored authorization info is enough on its own.
        return SettingsHelper.hasCompleteLoginInfos() || hasAuthInfo;
    }

    /**
     * Get a list of valid badge filters on the agent app, depending on the features available
     * in the application.
     *
     * @return Returns a list of badge filters to use in this request
     */
    public static List<BadgeFilter> getAvailableBadgeFilters() {
        // Returns an empty list when the request can't be sent. Passing that list on makes
        // getExtension return null.
        List<BadgeFilter> badgeFilterList = new ArrayList<>();

        // if the badge count can't be requested, then don't add any filters
        if (!GetBadgeCount.canSendBadgeCount())
            return badgeFilterList;

        // Free app asks only for suggested. Otherwise it asks for contacts, plus leads when the
        // LEADS feature is allowed. Example: not free, leads allowed, branding on gives [contacts,
        // leads, msgs].
        boolean isFreeApp = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue().execute().isFree();
        if (isFreeApp) {
            badgeFilterList.add(BadgeFilter.SUGGESTED_UNREAD_COUNT);
        } else {
            Lazy<IsUserFeatureAllowedInteractor> isUserFeatureAllowedInteractor = KoinJavaComponent.inject(IsUserFeatureAllowedInteractor.class);
            // add "contact badge count" filter
            badgeFilterList.add(BadgeFilter.CONTACTS_WITH_BADGE_COUNT);

            // only get the new lead badge data if we are allowed to see leads
            if (isUserFeatureAllowedInteractor.getValue().execute(UserFeaturePermissionType.LEADS)) {
                // add "new leads count" filter
                badgeFilterList.add(BadgeFilter.NEW_LEADS_COUNT);
            }
        }

        // only get the unread messages count if branding is available
        Lazy<IsBrandingAvailableInteractor> isBrandingAvailableInteractor = KoinJavaComponent.inject(IsBrandingAvailableInteractor.class);
        // Messages are added in both app types, last. FAVORITES_UNREAD_COUNT is never added here.
        if (isBrandingAvailableInteractor.getValue().execute()) {
            // add "messages unread count" filter
            badgeFilterList.add(BadgeFilter.MESSAGES_UNREAD_COUNT);
        }

        return badgeFilterList;
    }

    private static Map<String, Object> getExtension(String contactId, List<BadgeFilter> filters) {
        // Assigned before the empty check, so the contact id is recorded even when nothing is
        // sent.
        mContactId = contactId;
        // Null or empty filters give no extension at all, and the contact id is dropped too.
        if (DataUtil.isEmpty(filters))
            return null;

        // Filters go out as their wire keys in list order, e.g. ["contacts", "leads", "msgs"].
        List<String> stringList = new ArrayList<>();
        for (BadgeFilter filter : filters) {
            stringList.add(filter.getKey());
        }

        Map<String, Object> map = new HashMap<>();
        map.put(REQUEST_FILTER_ELEMENT, stringList);
        // The contact id is only sent alongside at least one filter.
        if (!TextUtils.isEmpty(contactId))
            map.put(REQUEST_CONTACT_ID_ELEMENT, contactId);

        return map;
    }

    public GetBadgeCount(Context context, String contactId, List<BadgeFilter> filters, Response response) {
        super(context, REQUEST_KEY, null, getExtension(contactId, filters), null, response.getResponseListener());
        mRequestContactId = contactId;
    }

    /**
     * Simple class defining the response structure, which make it easier to trigger.
     */
    public static abstract class Response {
        // The API request listener.
        private GetRequest.ResponseListener responseListener = new GetRequest.ResponseListener(RESPONSE_KEY) {

            @Override
            public void onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
                if (!Response.this.onResponseWithError(request, errorCode, errorMsg, logForFile) && !request.isCanceled())
                    DefaultApp.showErrorDialog(request.getContext(), errorCode, errorMsg, logForFile);
            }

            @Override
            public void onResponse(GetRequest request, Map<String, Object> responseMap, int numberOfResults) {
                // Read before the cancel check. A canceled request still skips every badge update
                // and callback.
                Object responseBadgesObject = responseMap.get(JSON_ROOT_ELEMENT);
                if (!request.isCanceled()) {
                    Map<BadgeFilter, Integer> responseToUse = new HashMap<>();

                    // Without a "badges" element, the subclass still gets onResponse, with an
                    // empty map.
                    if (responseBadgesObject != null) {
                        // Unchecked cast. The "badges" value must be a map, or this throws.
                        Map<String, Object> responseBadgesMap = (Map<String, Object>) responseBadgesObject;

                        // Only keys present in the response go into the result. Favorites are
                        // parsed but never pushed to a badge controller.
                        handleSingleReturnedValue(BadgeFilter.NEW_LEADS_COUNT, responseBadgesMap, responseToUse);
                        handleSingleReturnedValue(BadgeFilter.MESSAGES_UNREAD_COUNT, responseBadgesMap, responseToUse);
                        handleSingleReturnedValue(BadgeFilter.FAVORITES_UNREAD_COUNT, responseBadgesMap, responseToUse);
                        handleSingleReturnedValue(BadgeFilter.SUGGESTED_UNREAD_COUNT, responseBadgesMap, responseToUse);
                        handleSingleReturnedValue(BadgeFilter.CONTACTS_WITH_BADGE_COUNT, responseBadgesMap, responseToUse);


                        // if this is a regular badge count request, then update the device's badge
                        // values
                        if (!(request instanceof GetBadgeCount) || TextUtils.isEmpty(((GetBadgeCount) request).mRequestContactId)) {
                            boolean isFreeApp = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue().execute().isFree();
                            // Each controller is updated only for counts the server returned.
                            // Absent counts leave the badge at its last value.
                            if (!isFreeApp) {
                                // update the 'new lead', 'new messages' and 'contacts' badges
                                if (responseToUse.containsKey(BadgeFilter.NEW_LEADS_COUNT))
                                    BadgeController.getInstance().getNewLeadBadgeController().updateCount(responseToUse.get(BadgeFilter.NEW_LEADS_COUNT), true);
                                if (responseToUse.containsKey(BadgeFilter.MESSAGES_UNREAD_COUNT))
                                    BadgeController.getInstance().getUnreadNoteBadgeController().updateCount(responseToUse.get(BadgeFilter.MESSAGES_UNREAD_COUNT), true);
                                if (responseToUse.containsKey(BadgeFilter.CONTACTS_WITH_BADGE_COUNT))
                                    BadgeController.getInstance().getContactBadgeController().updateCount(responseToUse.get(BadgeFilter.CONTACTS_WITH_BADGE_COUNT), true);
                            } else {
                                // update the 'unread messages' badge
                                if (responseToUse.containsKey(BadgeFilter.MESSAGES_UNREAD_COUNT))
                                    BadgeController.getInstance().getUnreadNoteBadgeController().updateCount(responseToUse.get(BadgeFilter.MESSAGES_UNREAD_COUNT), true);
                                // update the 'My Agent Suggested" badge
                                if (responseToUse.containsKey(BadgeFilter.SUGGESTED_UNREAD_COUNT))
                                    BadgeController.getInstance().getMyAgentSuggestedBadgeController().updateCount(responseToUse.get(BadgeFilter.SUGGESTED_UNREAD_COUNT), true);
                            }

                            // update the badge count after updating the controllers
                            BadgeUtil.updateAppBadgeCount();
                        }
                    }

                    // Called for every non-canceled response, whether or not any badge was
                    // updated.
                    Response.this.onResponse(request, responseToUse);
                }
            }
        };

        private void handleSingleReturnedValue(BadgeFilter filterKey, Map<String, Object> responseMap, Map<BadgeFilter, Integer> responseToUse) {
            // Checked first so a filter missing from the response is left out rather than stored
            // with a default count.
            if (responseMap.containsKey(filterKey.getKey())) {
                int count = RemoteServiceUtil.getKeyValueAsInt(filterKey.getKey(), responseMap);
                responseToUse.put(filterKey, count);
            }
        }

        public GetRequest.ResponseListener getResponseListener() {
            return responseListener;
        }

        /**
         * Triggered before onResponseWithError(). Returns true if you already handled the error.
         *
         * @return Return true if you want to halt the regular error handler
         */
        public boolean onResponseWithError(GetRequest request, int errorCode, String errorMsg, String logForFile) {
            return false;
        }

        /**
         * Triggered with the response info from the API call.
         */
        public abstract void onResponse(GetRequest request, Map<BadgeFilter, Integer> counts);
    }

    /**
     * Possible available request parameters.
     */
    public enum BadgeFilter {
        /**
         * These keys name the filters in the request and the counts in the response alike.
         */
        NEW_LEADS_COUNT("leads"),
        MESSAGES_UNREAD_COUNT("msgs"),
        FAVORITES_UNREAD_COUNT("favs"),
        SUGGESTED_UNREAD_COUNT("suggs"),
        CONTACTS_WITH_BADGE_COUNT("contacts");

        private final String key;

        BadgeFilter(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
